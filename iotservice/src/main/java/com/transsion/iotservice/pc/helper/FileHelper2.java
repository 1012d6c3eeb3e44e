/*
 * Empty deprecated class with no members and no behaviour.
 */
package com.transsion.iotservice.pc.helper;

@Deprecated
public class FileHelper2 {
}
