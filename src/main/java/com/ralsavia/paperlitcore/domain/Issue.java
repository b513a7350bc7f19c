/*
 * A JSON-backed issue with getters for its issueId and publicationId string values.
 */
package com.ralsavia.paperlitcore.domain;

import com.ralsavia.reader.util.JsonModel;

public class Issue extends JsonModel<Issue> {
    public String getIssueId() {
        return getString("issueId");
    }

    public String getPublicationId() {
        return getString("publicationId");
    }
}
