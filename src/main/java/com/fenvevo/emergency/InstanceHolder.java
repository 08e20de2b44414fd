package com.fenvevo.emergency;

/**
 * Holder idiom: the instance is built thread-safely when getInstance first loads this class.
 */
class InstanceHolder{
    final static EmergencyManager instance = new EmergencyManager();
}
