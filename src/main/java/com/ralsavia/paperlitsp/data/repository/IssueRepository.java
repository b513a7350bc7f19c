package com.ralsavia.paperlitsp.data.repository;

import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitcore.domain.Issue;

import org.json.JSONArray;

/**
 * The issues that the configuration lists under "issues".
 */
public class IssueRepository {
    private final AppConfiguration configuration;

    public IssueRepository(AppConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * @return the issue with the greatest "date" (yyyy-MM-dd), or null when none is listed.
     */
    public Issue getLatestIssue() {
        Issue latest = null;
        JSONArray issues = (JSONArray) configuration.getValue("issues");
        for (int index = 0; issues != null && index < issues.length(); index++) {
            // A non-object entry makes optJSONObject return null and this line throw.
            Issue issue = new Issue().fromJson(issues.optJSONObject(index).toString());
            // Dates compare as strings, so zero-padding matters: month 09 sorts before 10, an
            // unpadded 9 after it. On a tie the first listed issue wins.
            if (latest == null || issue.getString("date").compareTo(latest.getString("date")) > 0) {
                latest = issue;
            }
        }
        return latest;
    }
}
