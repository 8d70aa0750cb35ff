package com.touchcomp.basementorvalidator.entities;

/**
 * Base of the validators that a screen runs before saving its record: a validator adds an error
 * for each rule that the object breaks.
 */
public abstract class ValidGenericEntitiesImpl<T> {

    public ValidResult<T> isValid(T object) {
        ValidResult<T> result = new ValidResult<>(object);
        if (object == null) {
            result.getErrors().add("Nenhum registro informado.");
        } else {
            isValidData(object, result);
        }
        return result;
    }

    protected abstract void isValidData(T object, ValidResult<T> result);
}
