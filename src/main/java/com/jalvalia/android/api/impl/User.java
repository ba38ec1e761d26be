/*
 * Holds the signed-in user's profile and calls two account endpoints through ServiceCall.
 * recoverpassword and update both POST their parameters to a path appended to the session's app
 * URL, authorised with the session's auth token. Both pass any non-200 reply to handleError,
 * inherited from Common. The other methods are accessors over the profile fields.
 */
package com.jalvalia.android.api.impl;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IUser;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The user of a session.
 */
class User extends Common implements IUser {
	private String email;
	private String firstName;
	private String lastName;
	/**
	 * Starts as an empty set, but the constructor replaces it with whatever set is passed,
	 * including null.
	 */
	private Set<String> roles = Collections.emptySet();
	private String telephoneNumber;
	private final Session session;
	private String username;
	private String nsToken;

	/**
	 * The roles set is stored as given, without copying, and getRoles returns that same instance.
	 */
	User(Session session, String username, Set<String> roles) {
		this.session = session;
		this.username = username;
		this.roles = roles;
	}

	@Override
	public boolean recoverpassword(String email) throws JalvaliaException {
		// Requests a password reset, sending the address as the username parameter. Null or empty
		// input throws MISSING_FIELD before any network call. Returns true after a 200; for other
		// codes the outcome depends on handleError.
		final Map<String, Object> params = Maps.newHashMap();

		if (Strings.isNullOrEmpty(email)) {
			throw new JalvaliaException(EError.MISSING_FIELD)
			        .add("username");
		}
		params.put("username", email);

		final Map<String, Object> headers = Maps.newHashMap();
		// This header is built inline with "Bearer", while update builds its headers with
		// buildHeaderMap.
		headers.put("Authorization", "Bearer " + this.session.getAuthToken());

		ServiceCall serviceCall = new ServiceCall(this.session.getAppUrl()
		        + Constants.getPasswordReset(), "POST",
		        params, headers, false);

		final Map<String, Object> response = serviceCall.executeRequest();

		if(response == null){
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		// Parsing the text handles both the Integer status and the String "503" fallback from
		// executeRequest.
		final int code = Integer.valueOf(response.get("code").toString());
		final String out = response.get("response").toString();

		if (code != 200) {
			handleError(response.get("code").toString(), out);
		}

		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void update(final String firstName, final String lastName,
	        final String phoneNumber, final String password,
	        final String notificationToken) throws Exception {
		// Only non-null arguments are sent, so null leaves that field out of the request while an
		// empty string is still sent. The notification token goes out as ns_device_id. None of the
		// local profile fields are changed here.
		final Map<String, Object> params = Maps.newHashMap();

		if (firstName != null) {
			params.put("first_name", firstName);
		}

		if (lastName != null) {
			params.put("last_name", lastName);
		}

		if (phoneNumber != null) {
			params.put("phone_number", phoneNumber);
		}

		if (password != null) {
			params.put("password", password);
		}

		if (notificationToken != null) {
			params.put("ns_device_id",
			        notificationToken);
		}

		final Map<String, Object> headers = buildHeaderMap(this.session
		        .getAuthToken());

		ServiceCall serviceCall = new ServiceCall(this.session.getAppUrl()
                + Constants.getUserUpdate(), "POST",
                params, headers, false);
		final Map<String, Object> response = serviceCall.executeRequest();

		if(response == null){
			throw new JalvaliaException(EError.UNKNOWN_ERROR);
		}

		// A 200 ends the method with nothing returned; any other code goes to handleError with the
		// raw body text.
		final int code = Integer.valueOf(response.get("code").toString());
		final String out = response.get("response").toString();

		if (code != 200) {
			handleError(response.get("code").toString(), out);
		}
	}

	/**
	 * @return the email
	 */
	@Override
	public String getEmail() {
		return this.email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	@Override
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the firstName
	 */
	@Override
	public String getFirstName() {
		return this.firstName;
	}

	/**
	 * @param firstName
	 *            the firstName to set
	 */
	@Override
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	@Override
	public String getLastName() {
		return this.lastName;
	}

	/**
	 * @param lastName
	 *            the lastName to set
	 */
	@Override
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the telephoneNumber
	 */
	@Override
	public String getTelephoneNumber() {
		return this.telephoneNumber;
	}

	/**
	 * @param telephoneNumber
	 *            the telephoneNumber to set
	 */
	@Override
	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	/**
	 * @return the username
	 */
	@Override
	public String getUsername() {
		return this.username;
	}

	/**
	 * @return the nsToken
	 */
	@Override
	public String getNsToken() {
		return this.nsToken;
	}

	@Override
	public Set<String> getRoles() {
		return this.roles;
	}

	@Override
	public void setUserName(String userName) {
		// Only replaces the local username; no request is sent.
		this.username = userName;
	}

}
