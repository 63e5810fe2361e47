/*
 * Declares the public class ConnectionParameter in package cm, which has no members.
 */
package com.ibm.net.rdma.jverbs.cm;

public class ConnectionParameter {

}
