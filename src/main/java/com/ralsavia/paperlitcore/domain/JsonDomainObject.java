package com.ralsavia.paperlitcore.domain;

import com.ralsavia.reader.util.JsonModel;

/**
 * A domain object that keeps the JSON it was read from.
 */
public class JsonDomainObject extends JsonModel {
}
