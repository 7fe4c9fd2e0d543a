/*
 * Single-method callback that passes the integer type of the agent to switch to.
 */
package com.example.infoxmed_android.callback;

/**
 * 切换智能体回调
 */
public interface SwitchAgentCallback {

    void switchAgent(int type);
}
