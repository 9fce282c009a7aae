// Stand-in for the host's gender of a user.
package com.yymobile.core.user;

public enum Gender {
    Female, Male
}
