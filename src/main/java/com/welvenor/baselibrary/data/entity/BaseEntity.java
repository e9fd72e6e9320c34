package com.welvenor.baselibrary.data.entity;

import java.io.Serializable;

/**
 * Common root of entities that travel in Intent extras.
 */
public class BaseEntity implements Serializable {
}
