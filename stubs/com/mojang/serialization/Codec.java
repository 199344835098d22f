// Stand-in for DataFixerUpper's Codec (not served by any registry): a value to and from JSON, which
// the host uses as its save format.
package com.mojang.serialization;

import com.google.gson.*;

public interface Codec<A> {
	Codec<Float> FLOAT = new Codec<>() {
		public JsonElement encode(Float value) { return new JsonPrimitive(value); }
		public Float decode(JsonElement json) { return json.getAsFloat(); }
	};
	Codec<Boolean> BOOL = new Codec<>() {
		public JsonElement encode(Boolean value) { return new JsonPrimitive(value); }
		public Boolean decode(JsonElement json) { return json.getAsBoolean(); }
	};

	JsonElement encode(A value);

	A decode(JsonElement json);
}
