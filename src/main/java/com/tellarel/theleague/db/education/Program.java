/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package com.tellarel.theleague.db.education;

public class Program {

}
