package com.cloud.hisavana.sdk.internal.agentpage;

/**
 * Marks a handler of the SDK's agent (landing) page; it declares no members.
 */
public interface AgentPageHandler {
}
