/*
 * Declares the public class ProtectionDomain in package verbs, which has no members.
 */
package com.ibm.net.rdma.jverbs.verbs;

public class ProtectionDomain {

}
