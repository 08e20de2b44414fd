/*
 * Empty package-private class with no members.
 */
package com.norroro.memorybooster.module.cooldown;

class CoolDownStub {

}
