package com.ibm.net.rdma.jverbs.verbs;

/**
 * A verbs call prepared once, whose arguments are edited in place before each use.
 */
public interface StatefulVerbsMethod<T> {

}
