/*
 * Finds the ViewBinding class named as the subclass's type argument, calls its static
 * inflate(LayoutInflater) by reflection, and shows the root view. It then calls initViews, by
 * which time the binding field is already set.
 */
package com.zenreria.zdzq.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the binding class that the subclass names as its type argument and shows its root.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type argument of the direct superclass. A subclass must name a concrete
        // binding class there, as in class A extends BaseActivity<ActivityMainBinding>, which
        // makes this ActivityMainBinding.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // inflate is static, so it is invoked with a null target.
            binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // Failing to find or call inflate ends onCreate with an unchecked exception, since the
            // screen has no layout without it.
            throw new IllegalStateException("Cannot inflate " + bindingClass, e);
        }
        setContentView(binding.getRoot());
        // Runs after setContentView, so subclasses can use binding and its views here.
        initViews();
    }

    protected abstract void initViews();
}
