/*
 * Immutable record of build details, made only through its Builder. The private constructor copies
 * the Builder's five fields once, so later setter calls on the same Builder do not change configs
 * already built. Any field never set stays null.
 */
package com.jalvalia.android.config;

/**
 * Build details of the client (job, build number, id, git branch and commit), reported with the
 * server version.
 */
public class AppConfig {
    private final String jobName;
    /**
     * Boxed, so a missing build number stays null instead of reading as 0.
     */
    private final Integer jenkinsBuildNumber;
    private final String buildId;
    private final String gitBranch;
    private final String gitCommit;

    private AppConfig(Builder builder) {
        this.jobName = builder.jobName;
        this.jenkinsBuildNumber = builder.jenkinsBuildNumber;
        this.buildId = builder.buildId;
        this.gitBranch = builder.gitBranch;
        this.gitCommit = builder.gitCommit;
    }

    public String getJobName() {
        return jobName;
    }

    public Integer getJenkinsBuildNumber() {
        return jenkinsBuildNumber;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getGitBranch() {
        return gitBranch;
    }

    public String getGitCommit() {
        return gitCommit;
    }

    @Override
    public String toString() {
        // Unset fields print as null. For example, only setJobName("app") gives
        // "AppConfig{jobName=app, jenkinsBuildNumber=null, buildId=null, gitBranch=null,
        // gitCommit=null}".
        return "AppConfig{jobName=" + jobName + ", jenkinsBuildNumber=" + jenkinsBuildNumber
                + ", buildId=" + buildId + ", gitBranch=" + gitBranch + ", gitCommit=" + gitCommit + "}";
    }

    /**
     * Each setter returns this for chaining. build can be called again and again, and each call
     * makes a new snapshot.
     */
    public static class Builder {
        private String jobName;
        private Integer jenkinsBuildNumber;
        private String buildId;
        private String gitBranch;
        private String gitCommit;

        public Builder setJobName(String jobName) {
            this.jobName = jobName;
            return this;
        }

        public Builder setJenkinsBuildNumber(Integer jenkinsBuildNumber) {
            this.jenkinsBuildNumber = jenkinsBuildNumber;
            return this;
        }

        public Builder setBuildId(String buildId) {
            this.buildId = buildId;
            return this;
        }

        public Builder setGitBranch(String gitBranch) {
            this.gitBranch = gitBranch;
            return this;
        }

        public Builder setGitCommit(String gitCommit) {
            this.gitCommit = gitCommit;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
