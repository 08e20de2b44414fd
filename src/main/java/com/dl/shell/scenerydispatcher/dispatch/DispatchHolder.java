/*
 * Empty package-private class with no fields or methods.
 */
package com.dl.shell.scenerydispatcher.dispatch;

class DispatchHolder {
}
