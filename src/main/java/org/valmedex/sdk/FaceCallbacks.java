/*
 * Lets the owner of a face graphic see each detection update together with the face's tracking id.
 */
package org.valmedex.sdk;

import com.google.android.gms.vision.face.Face;

/**
 * Told of each update of a tracked face.
 */
public interface FaceCallbacks {

    void onFaceUpdate(int faceId, Face face);
}
