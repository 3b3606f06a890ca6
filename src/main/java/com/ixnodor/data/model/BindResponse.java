package com.ixnodor.data.model;

// The reply type of the bind callbacks, which read only the code and build none.
public class BindResponse {
}
