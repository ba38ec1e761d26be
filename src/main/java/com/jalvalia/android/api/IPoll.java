package com.jalvalia.android.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A poll attached to a client object, with its choices, results and answer.
 */
public interface IPoll {

    Map<String, Integer> getPollResults(boolean isOverrideCache) throws Exception;

    boolean postPollAnswer(List<IPollChoice> choices) throws Exception;

    Long getId();

    EPollType getType();

    String getTitle();

    boolean isAnswered();

    Date getStartTime();

    Date getEndTime();

    IClientObjectType getObjectType();

    String getObjectId();

    List<IPollChoice> getChoices();
}
