/*
 * Holds string keys for poll data: keys for a poll, the string values that name each choice type,
 * and keys for a single choice.
 */
package com.jalvalia.android.utils;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class UiUtils
{
	/**
	 * Key names for a poll and its choices, plus the string values that name each choice type,
	 * such as SINGLE_CHOICE_TEXT.
	 */
	public static class PollFields
	{

		public static final String CHOICE_TYPE = "type";
		public static final String START_TIME = "start_time";
		public static final String END_TIME = "end_time";
		public static final String EVENT_POLL_ID = "poll_id";
		public static final String POLL_LIST_POSITION = "poll_list_position";
		public static final String POLL_PARCELABLE_OBJECT = "poll_parcelable_object";
		public static final String POLL_JSON = "poll_json";
		public static final String POLL_CHOICE = "choices";
		public static final String POLL_CHOICE_SIZE = "poll_choice_size";
		public static final String TITLE = "title";
		public static final String POLL_CHOICE_JSON = "poll_choice_json";
		public static final String SINGLE_CHOICE_TEXT = "SINGLE_CHOICE_TEXT";
		public static final String SINGLE_CHOICE_IMAGE = "SINGLE_CHOICE_IMAGE";
		public static final String MULTI_CHOICE_TEXT = "MULTI_CHOICE_TEXT";
		public static final String MULTI_CHOICE_IMAGE = "MULTI_CHOICE_IMAGE";
		public static final String POLL_NUMERIC_RATING = "NUMERIC_RATING";
		public static final String POLL_TRUE_FALSE = "TRUE_FALSE";

		/**
		 * Builds a new immutable list on each call with five of the keys, in the order poll id,
		 * start time, end time, title and type; the other constants are left out.
		 */
		public static List<String> getAllFields()
		{
			return ImmutableList.<String>builder()
				.add(
					EVENT_POLL_ID,
					START_TIME,
					END_TIME,
					TITLE,
					CHOICE_TYPE
				).build();
		}
	}

	/**
	 * Key names used for the fields of an individual poll choice.
	 */
	public static class PollChoice
	{
		public static final String POLL_ANSWER = "poll_answer";
		public static final String POLL_CHOICE_ID = "poll_choice_id";
		public static final String TEXT = "text";
		public static final String IMAGE = "image";

	}

}
