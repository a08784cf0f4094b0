/*
 * Parcelable.Creator behind Response.CREATOR. createFromParcel rebuilds a Response through its
 * Parcel constructor, which reads reason, message and exception in the order writeToParcel writes
 * them.
 */
package com.zennotec.conn.common;

import android.os.Parcel;
import android.os.Parcelable;

 class ResponseCreator implements Parcelable.Creator {

    ResponseCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createResponse(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newResponseArray(size);
    }

    public Response createResponse(Parcel parcel) {
        return new Response(parcel);
    }

    public Response[] newResponseArray(int size) {
        return new Response[size];
    }
}
