/*
 * Declares the public class CompletionQueue in package verbs, which has no members.
 */
package com.ibm.net.rdma.jverbs.verbs;

public class CompletionQueue {

}
