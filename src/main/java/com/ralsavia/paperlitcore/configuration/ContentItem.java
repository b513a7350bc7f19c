package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

/**
 * One entry of a ContentItemList, read from its JSON object.
 */
public class ContentItem extends JsonModel<ContentItem> {
}
