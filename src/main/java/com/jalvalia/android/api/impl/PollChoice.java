package com.jalvalia.android.api.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.api.IPollChoice;

import java.util.Map;

/**
 * Implementation of {@link IPollChoice}, built from a map or a {@link Parcel}.
 * 
 */
public class PollChoice extends Common implements IPollChoice, Parcelable {
	public static final String POLL_CHOICE_ID = "poll_choice_id";
	public static final String TEXT = "text";
	public static final String IMAGE = "image";

	public static final Creator<PollChoice> CREATOR = new Creator<PollChoice>() {
		public PollChoice createFromParcel(Parcel pc) {
			return new PollChoice(pc);
		}

		public PollChoice[] newArray(int size) {
			return new PollChoice[size];
		}
	};

	private Long id;
	private String wordCloudResponse;
	private String text;
	private byte[] image;
	private IPoll poll;

	/**
	 * Default {@link IPollChoice} constructor used to make {@link IPollChoice}
	 * objects that contain data from a {@link Map<String, Object>} object.
	 * 
	 * @param poll
	 *            - {@link IPoll} this choice corresponds to.
	 * @param mapObject
	 *            - {@link Map<String, Object>} object representing a
	 *            {@link IPollChoice}.
	 */
	public PollChoice(IPoll poll, Map<String, Object> mapObject) {
		this.poll = poll;
		if (mapObject.containsKey(POLL_CHOICE_ID)) {
			this.id = Long.parseLong(mapObject.get(POLL_CHOICE_ID).toString());
		}

		if (mapObject.containsKey(TEXT)) {
			this.text = mapObject.get(TEXT).toString();
		}

		// The id is read first because the word-cloud key depends on it; with no id the key
		// becomes "text_null".
		String wordCloudKey = "text_" + this.id;
		if (mapObject.containsKey(wordCloudKey)
				&& mapObject.get(wordCloudKey) != null) {
			this.wordCloudResponse = (mapObject.get(wordCloudKey) != null ? (mapObject
					.get(wordCloudKey).toString()) : null);
		}

		if (mapObject.containsKey(IMAGE)) {
			// The image arrives as Base64 text and is stored as decoded bytes.
			this.image = Base64.decode(mapObject.get(IMAGE).toString(),
					Base64.DEFAULT);
		}
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public String getWordCloudResponse() {
		return this.wordCloudResponse;
	}

	@Override
	public String getText() {
		return this.text;
	}

	@Override
	public byte[] getImage() {
		return this.image;
	}

	@Override
	public IPoll getPoll() {
		return this.poll;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match PollChoice(Parcel): id, image length, image bytes, text, word-cloud
		// response. id is written as a value, so a choice without one is read back with a null id.
		dest.writeValue(id);

		if (image != null && image.length > 0) {
			dest.writeInt(image.length);
			dest.writeByteArray(image);
		} else {
			// An empty or missing image is written as length 0 and read back as null.
			dest.writeInt(0);
		}

		dest.writeString(text);
		dest.writeString(wordCloudResponse);
	}

	public PollChoice(Parcel pc) {
		id = (Long) pc.readValue(Long.class.getClassLoader());
		// The length decides whether an array is allocated; readByteArray needs an array of
		// exactly the written size.
		int imageLength = pc.readInt();

		if (imageLength > 0) {
			image = new byte[imageLength];
			pc.readByteArray(image);
		}

		text = pc.readString();
		wordCloudResponse = pc.readString();
	}
}
