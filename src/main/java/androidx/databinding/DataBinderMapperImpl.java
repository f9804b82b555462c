/*
 * Merges the splash and bus module mappers, so layout lookups consult both of them.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallalor.splash.DataBinderMapperImpl());
    addMapper(new com.gallalor.bd.bus.DataBinderMapperImpl());
  }
}
