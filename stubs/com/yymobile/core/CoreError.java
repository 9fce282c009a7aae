// Stand-in for the host's core error: a request failed (e.g. an unknown user).
package com.yymobile.core;

public class CoreError {
}
