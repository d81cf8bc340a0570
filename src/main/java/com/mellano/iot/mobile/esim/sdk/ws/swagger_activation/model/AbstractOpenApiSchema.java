/*
 * Base for schema wrappers that hold one value of any type, plus a schema-type label and a
 * nullable flag. Subclasses supply getSchemas. Callers store a value with setActualInstance and
 * read it back either directly or through getActualInstanceRecursively, which strips off nested
 * wrappers. equals, hashCode and toString all use the same three fields.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model;

import java.util.Map;
import java.util.Objects;

public abstract class AbstractOpenApiSchema {
   private Object instance;
   private final String schemaType;
   private Boolean isNullable;

   public AbstractOpenApiSchema(String schemaType, Boolean isNullable) {
      this.schemaType = schemaType;
      this.isNullable = isNullable;
   }

   /**
    * Follows the chain of wrappers until it reaches a value that is not a schema, or null. For
    * example, wrapper A holding wrapper B holding "x" yields "x", and an empty wrapper anywhere in
    * the chain yields null.
    */
   private Object getActualInstanceRecursively(AbstractOpenApiSchema schema) {
      if (schema.getActualInstance() == null) {
         return null;
      } else {
         return schema.getActualInstance() instanceof AbstractOpenApiSchema ? this.getActualInstanceRecursively((AbstractOpenApiSchema)schema.getActualInstance()) : schema.getActualInstance();
      }
   }

   /**
    * Indents the continuation lines of a multi-line value by four spaces so they line up under the
    * field label. A null value prints as "null".
    */
   private String toIndentedString(Object o) {
      return o == null ? "null" : o.toString().replace("\n", "\n    ");
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         AbstractOpenApiSchema schema = (AbstractOpenApiSchema)o;
         return !Objects.equals(this.instance, schema.instance) || !Objects.equals(this.isNullable, schema.isNullable) || !Objects.equals(this.schemaType, schema.schemaType) ? false : true;
      } else {
         return false;
      }
   }

   public Object getActualInstance() {
      return this.instance;
   }

   public Object getActualInstanceRecursively() {
      return this.getActualInstanceRecursively(this);
   }

   public String getSchemaType() {
      return this.schemaType;
   }

   public abstract Map<String, Class<?>> getSchemas();

   public int hashCode() {
      return Objects.hash(this.instance, this.isNullable, this.schemaType);
   }

   /**
    * A null flag reads as FALSE here, but equals compares the raw field, so a null flag and FALSE
    * do not count as equal there.
    */
   public Boolean isNullable() {
      return Boolean.TRUE.equals(this.isNullable) ? Boolean.TRUE : Boolean.FALSE;
   }

   public void setActualInstance(Object instance) {
      this.instance = instance;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("class ").append(this.getClass()).append(" {\n");
      builder.append("    instance: ").append(this.toIndentedString(this.instance)).append("\n");
      builder.append("    isNullable: ").append(this.toIndentedString(this.isNullable)).append("\n");
      builder.append("    schemaType: ").append(this.toIndentedString(this.schemaType)).append("\n");
      builder.append("}");
      return builder.toString();
   }
}
