// Stand-in for a Google Play services API token, for running the app without Play services: it
// only marks the API that a client is built with.
package com.google.android.gms.common.api;

public final class Api {
}
