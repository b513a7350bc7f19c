package com.ralsavia.paperlitsp.data.repository;

/**
 * The app's store of downloaded content.
 */
public class ContentStore {
}
