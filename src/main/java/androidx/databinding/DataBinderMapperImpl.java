/*
 * Registers the module mapper once, in the constructor, so lookups through this merged mapper
 * reach that module's layouts.
 */
package androidx.databinding;

/**
 * The app's mapper, which the data-binding compiler writes into the app: DataBindingUtil (and so
 * every included layout that a binding maps) finds a layout's binding through it. It hands on to
 * the app's module mappers, which com.dalletec.DataBinderMapperImpl collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalletec.DataBinderMapperImpl());
  }
}
