// Stand-in: a flag that allows or denies.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
	final String name;

	public StateFlag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public enum State {
		ALLOW, DENY
	}
}
