package com.jalvalia.android.api;

import java.util.Set;

/**
 * A session user, with profile getters and setters, roles, the NS token, and update for sending
 * changed details.
 */
public interface IUser
{
    String getUsername();

    String getEmail();

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setEmail(String email);

    void setTelephoneNumber(String telephoneNumber);

    void setUserName(String userName);

    /**
     * Returns the Role Set that the user belongs to
     * 
     * @return Set<String> of roles. A null set is returned if no roles exist
     */
    Set<String> getRoles();

    /**
     * Return the First Name of the current User
     * 
     * @return
     */
    String getFirstName();

    /**
     * Return the Last Name of current user
     * 
     * @return
     */
    String getLastName();

    /**
     * Returns the NS session token that is associated with the current role,
     * user and session
     * 
     * @return
     */
    String getNsToken();

    /**
     * Updates the users information in the system
     * 
     * @param fName
     * @param lName
     * @param email
     * @param phone
     * @param pw
     */
    void update(String fName, String lName, String email, String phone, String pw) throws Exception;

    /**
     * Spelled in lower case; ISession declares recoverPassword with the same parameter and
     * exception.
     */
    boolean recoverpassword(String email) throws JalvaliaException;

    String getTelephoneNumber();
}
