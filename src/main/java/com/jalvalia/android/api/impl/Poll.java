package com.jalvalia.android.api.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.EPollType;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.api.IPollChoice;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.DateUtils;
import com.jalvalia.android.utils.EError;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * {@link Poll} is used to create new polls that should be answered by
 * various users.
 * 
 */
public class Poll extends Common implements IPoll, Parcelable {
	/**
	 * Rebuilds a Poll through Poll(Parcel), which must read fields in the order writeToParcel
	 * writes them.
	 */
	public static final Creator<Poll> CREATOR = new Creator<Poll>() {
		public Poll createFromParcel(Parcel pc) {
			return new Poll(pc);
		}

		public Poll[] newArray(int size) {
			return new Poll[size];
		}
	};

	private Long id;
	private EPollType type;
	private String title;
	private boolean answered;
	private Date startTime;
	private Date endTime;
	private IClientObjectType objectType;
	private String objectId;
	private List<IPollChoice> choices;

	/**
	 * This is the default constructor that can be called to make a poll.
	 * 
	 * @param pollMap
	 *            - {@link Map<String, Object>} containing all key to value
	 *            mappings.
	 */
	public Poll(Map<String, Object> pollMap) {
		this(pollMap, false);
	}

	/**
	 * This is the default constructor that can be called to make a poll. The
	 * boolean answered should be used to determine if this poll has been
	 * answered or not.
	 * 
	 * @param pollMap
	 *            - {@link Map<String, Object>} containing all key to value
	 *            mappings.
	 * @param answered
	 *            - true indicates this poll has already been answered, false
	 *            indicates it has not.
	 */
	public Poll(Map<String, Object> pollMap, boolean answered) {
		// Each field is set only when its key is present; absent keys leave it null.
		if (pollMap.containsKey("title")) {
			this.title = pollMap.get("title").toString();
		}
		if (pollMap.containsKey("type")) {
			// The value must match an EPollType constant name exactly, or valueOf throws and
			// construction fails.
			this.type = EPollType.valueOf(pollMap.get("type").toString());
		}
		if (pollMap.containsKey("poll_id")) {
			this.id = Long.parseLong(pollMap.get("poll_id").toString());
		}

		if (pollMap.containsKey("choices")) {
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> choices = (List<Map<String, Object>>) (pollMap
					.get("choices"));
			this.choices = Lists.newArrayListWithExpectedSize(choices.size());
			for (Map<String, Object> choice : choices) {
				// Each choice keeps this poll as its owner, which postPollAnswer compares against.
				this.choices.add(new PollChoice(this, choice));
			}
		}

		if (pollMap.containsKey("object")) {
			this.objectType = new ClientObjectType(pollMap.get("object")
					.toString());
		}
		if (pollMap.containsKey("object_id")) {
			this.objectId = pollMap.get("object_id").toString();
		}

		// Only true is applied; false keeps the default false.
		if (answered) {
			this.setAnswered(true);
		}

		// A bad timestamp is logged and leaves that time null instead of failing the whole poll; a
		// start time already parsed is kept.
		try {
			if (pollMap.containsKey("start_time")) {
				this.startTime = DateUtils.parseTimestamp(pollMap.get(
						"start_time").toString());
			}

			if (pollMap.containsKey("end_time")) {
				this.endTime = DateUtils.parseTimestamp(pollMap.get("end_time")
						.toString());

			}
		} catch (Exception ex) {
			Log.wtf(Poll.class.getCanonicalName(), ex);
		}
	}

	@Override
	public Map<String, Integer> getPollResults(boolean isOverrideCache)
			throws Exception {
		// Header Map
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		// Requests are refused before any network call when the header map carries no
		// Authorization value.
		if (headers.isEmpty() || !headers.containsKey("Authorization")
				|| headers.get("Authorization") == null) {
			throw new JalvaliaException(EError.MISSING_FIELD)
					.add("Authorization Token");
		}
		try {
			// URLEncoder turns spaces into "+", which a path does not treat as a space, so they
			// become "%20": "My poll" becomes "My%20poll".
			String encodedTitle = URLEncoder.encode(this.title, "UTF-8")
					.replace("+", "%20");
			ServiceCall serviceCall = new ServiceCall(Session.getInstance()
					.getAppUrl()
					+ String.format(Constants.getPollResultsURL(),
							encodedTitle), "GET", null, headers,
					isOverrideCache);
			Map<String, Object> response = serviceCall.executeRequest();
			if (response == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			} else {
				int code = Integer.valueOf(response.get("code").toString());
				String out = response.get("response").toString();
				// An absent poll or one with no results both give an empty, immutable map rather
				// than an error.
				if (code == 204) { // 'No Content'
					return Collections.emptyMap();
				} else if (code == 404) { // 'Not found'
					return Collections.emptyMap();
				} else if (code != 200) { // everything after this is 'error'
											// land
					handleError(response.get("code").toString(), out);
				}

				// Collect the numeric result counts per key.
				Map<String, Integer> pollResult = Maps.newHashMap();

				// Only entries whose value parses as a number are kept; other keys are dropped.
				Map<String, Object> resultSet = mapper.readValue(out,
						typeMapStringObject);

				if (resultSet != null) {
					for (String key : resultSet.keySet()) {
						if ((resultSet.get(key) != null)
								&& NumberUtils.isNumber(resultSet.get(key)
										.toString())) {
							pollResult.put(key,
									Integer.parseInt(resultSet.get(key)
											.toString()));
						}
					}
				}
				return pollResult;
			}
		} catch (Exception ex) {
			Log.e(this.getClass().getSimpleName(), ex.getMessage(), ex);
			throw new JalvaliaException(EError.UNEXPECTED_ERROR).add("exception",
					ex.getLocalizedMessage());
		}
	}

	@Override
	public boolean postPollAnswer(List<IPollChoice> choices) throws Exception {
		if (choices == null || choices.isEmpty()) {
			throw new JalvaliaException(EError.MISSING_INPUT)
					.add("Poll choice list may not be empty or null");
		}

		for (IPollChoice choice : choices) {
			// A choice from another poll is only logged; it is still sent with this poll's answer.
			if (choice.getPoll() != null && !choice.getPoll().equals(this)) {
				Log.wtf(Poll.class.getCanonicalName(), this + ", that:"
						+ (choice.getPoll().toString()));
			}
		}

		Map<String, Object> params = Maps.newHashMap();
		Map<String, Object> headers = buildHeaderMap(Session.getInstance()
				.getAuthToken());

		if (headers.isEmpty() || !headers.containsKey("Authorization")
				|| headers.get("Authorization") == null) {
			throw new JalvaliaException(EError.MISSING_FIELD)
					.add("Authorization Token");
		}
		boolean isWordCloudType = getType() == EPollType.WORD_CLOUD;
		List<Long> pollChoiceIds = Lists.newArrayListWithExpectedSize(choices
				.size());
		for (IPollChoice choice : choices) {
			pollChoiceIds.add(choice.getId());
			// For word-cloud polls the free text goes under "text_" plus the choice id, e.g.
			// "text_42", the same key PollChoice reads it from.
			if (isWordCloudType
					&& !Strings.isNullOrEmpty(choice.getWordCloudResponse())) {
				params.put("text_" + choice.getId(),
						choice.getWordCloudResponse());
			}
		}
		// All chosen ids are sent together as one list under POLL_CHOICE_ID.
		params.put(PollChoice.POLL_CHOICE_ID, pollChoiceIds);

		try {
			String encodedName = URLEncoder.encode(this.title, "UTF-8")
					.replace("+", "%20");
			ServiceCall serviceCall = new ServiceCall(Session.getInstance()
					.getAppUrl()
					+ String.format(Constants.getPollChoiceResponseURL(),
							encodedName), "POST", params, headers, true);
			Map<String, Object> response = serviceCall.executeRequest();
			if (response == null) {
				throw new JalvaliaException(EError.UNKNOWN_ERROR);
			} else {
				int code = Integer.valueOf(response.get("code").toString());
				String out = response.get("response").toString();
				// Both 200 and 204 count as success.
				if (code != 200 && code != 204) {
					handleError(response.get("code").toString(), out);
				}
				if (code == 200 && Strings.isNullOrEmpty(out)) {
					return true;
				}
				return true;
			}
		} catch (Exception ex) {
			Log.e(this.getClass().getSimpleName(), ex.getMessage(), ex);
			throw new JalvaliaException(EError.UNEXPECTED_ERROR).add("exception",
					ex.getLocalizedMessage());
		}
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public EPollType getType() {
		return this.type;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public boolean isAnswered() {
		return this.answered;
	}

	@Override
	public Date getStartTime() {
		return this.startTime;
	}

	@Override
	public Date getEndTime() {
		return this.endTime;
	}

	@Override
	public IClientObjectType getObjectType() {
		return this.objectType;
	}

	@Override
	public String getObjectId() {
		return this.objectId;
	}

	@Override
	public List<IPollChoice> getChoices() {
		return this.choices;
	}

	/**
	 * This method is used to set whether a {@link Poll} has been answered.
	 * 
	 * @param answered
	 *            - <b>true</b> if it has been answered, <b>false</b>
	 *            indicates it has not been answered.
	 */
	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	/**
	 * This method is used to compare two {@link Poll} objects.
	 * 
	 * @param that
	 *            - {@link IPoll}
	 * @return boolean - true indicating the objects are equal, false
	 *         indicating they are not.
	 */
	public boolean equals(IPoll that) {
		// Polls are equal only when both ids are set and match; a poll without an id is not equal
		// even to itself.
		if (that == null)
			return false;

		if (this.getClass() != that.getClass()) {
			return false;
		}

		Poll thatObj = (Poll) that;
		if (this.id == null || thatObj.id == null) {
			return false;
		}

		if (this == that) {
			return true;
		} else {
			return this.id.equals(thatObj.id);
		}
	}

	@Override
	public String toString() {
		// Needs a non-null id.
		return this.id.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here must match Poll(Parcel). id and choices must be non-null,
		// every choice must be a PollChoice, and objectType is not written, so a rebuilt poll has
		// it null.
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeByte((byte) (this.answered ? 1 : 0));
		dest.writeSerializable(this.startTime);
		dest.writeSerializable(this.endTime);
		dest.writeString(objectId);
		List<PollChoice> pollChoiceList = Lists.newArrayList();
		for (IPollChoice pollChoice : this.getChoices()) {
			pollChoiceList.add((PollChoice) pollChoice);
		}
		dest.writeList(pollChoiceList);
		dest.writeString(String.valueOf(type));
	}

	@SuppressWarnings("unchecked")
	public Poll(Parcel pc) {
		id = pc.readLong();
		title = pc.readString();
		this.answered = pc.readByte() != 0;
		this.startTime = (Date) pc.readSerializable();
		this.endTime = (Date) pc.readSerializable();
		this.objectId = pc.readString();
		List<PollChoice> pollChoiceList = Lists.newArrayList();
		// Each choice is rebuilt by PollChoice.CREATOR, so its poll link comes back null.
		pc.readList(pollChoiceList, Poll.class.getClassLoader());
		this.choices = Lists.newArrayList();
		for (PollChoice pollChoice : pollChoiceList) {
			choices.add(pollChoice);
		}
		// type was written with String.valueOf, so a null type is written as "null" and valueOf
		// then fails here.
		this.type = EPollType.valueOf(pc.readString());
	}
}
