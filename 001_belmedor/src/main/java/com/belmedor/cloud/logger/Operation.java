/*
 * Operation kinds: the four HTTP verbs plus login and logout events.
 */
package com.belmedor.cloud.logger;

public enum Operation {
	GET, POST, PUT, DELETE, LOGIN, LOGOUT;
}
