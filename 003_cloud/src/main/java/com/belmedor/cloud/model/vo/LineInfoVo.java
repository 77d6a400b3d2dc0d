/*
 * An empty value class with no fields, constructors or methods.
 */
package com.belmedor.cloud.model.vo;

public class LineInfoVo {
}
