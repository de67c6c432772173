/*
 * Wraps a Gson TypeAdapter so that reading always goes through the declared delegate, while
 * writing may switch to the adapter for the value's runtime class. On write, a non-null value
 * whose declared type is a Class or a type variable is looked up by its own class in the shared
 * Gson context. The delegate is kept only when it is non-reflective and the runtime adapter is
 * reflective.
 */
package com.dortatia.dortatia.network.fixedgson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

class FixedTypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
     private final Gson context;
     private final TypeAdapter<T> delegate;
     private final Type type;

     FixedTypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
          this.context = context;
          this.delegate = delegate;
          this.type = type;
     }

     public T read(JsonReader in) throws IOException {
          return this.delegate.read(in);
     }

     /**
      * Example: with a reflective delegate for Animal and a Dog value, the Dog adapter is used;
      * with a custom Animal adapter and a reflective Dog adapter, the Animal delegate is kept.
      */
     public void write(JsonWriter out, T value) throws IOException {
          TypeAdapter chosen = this.delegate;
          Type runtimeType = this.getRuntimeTypeIfMoreSpecific(this.type, value);
          // Reference comparison: for a null value or a parameterized declared type the same Type
          // object comes back, so no extra adapter lookup happens.
          if(runtimeType != this.type) {
               TypeAdapter runtimeTypeAdapter = this.context.getAdapter(TypeToken.get(runtimeType));
               // Prefer a non-reflective declared adapter over a reflective runtime one
               if(!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                    chosen = runtimeTypeAdapter;
               }
          }

          chosen.write(out, value);
     }

     private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
          // Parameterized or wildcard declared types such as List<String> are returned unchanged,
          // since only Class and TypeVariable qualify.
          return value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)?value.getClass():type;
     }
}
