/*
 * Static setters for ReadLastIssueCommand's four injectable fields, one setter per field, each
 * overwriting the value injected in the constructor. They reach the fields because those fields
 * are package-private and this class shares the package.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;

import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitsp.data.repository.ContentStore;
import com.ralsavia.paperlitsp.data.repository.IssueRepository;
import com.ralsavia.reader.preferences.ReaderPreferences;

public final class ReadLastIssueCommandInjector {
    public static void setReaderPreferences(@NonNull ReadLastIssueCommand instance, ReaderPreferences readerPreferences) {
        instance.readerPreferences = readerPreferences;
    }

    /**
     * configuration is the field getCurrentIssue reads, so setting it to null makes execute throw
     * NullPointerException.
     */
    public static void setConfiguration(@NonNull ReadLastIssueCommand instance, AppConfiguration configuration) {
        instance.configuration = configuration;
    }

    public static void setContentStore(@NonNull ReadLastIssueCommand instance, ContentStore contentStore) {
        instance.contentStore = contentStore;
    }

    public static void setIssueRepository(@NonNull ReadLastIssueCommand instance, IssueRepository issueRepository) {
        instance.issueRepository = issueRepository;
    }
}
