package com.touchcomp.basementorvalidator.crud;

import com.touchcomp.basementor.constants.enums.crud.EnumConstCRUD;
import com.touchcomp.basementorvalidator.entities.ValidResult;

/**
 * Base of the validators that tell whether a record may go through a CRUD operation: a validator
 * adds an error for each rule that refuses it.
 */
public abstract class ValidCrudImpl<T> {

    public ValidResult<T> isValid(T object, EnumConstCRUD operacao) {
        ValidResult<T> result = new ValidResult<>(object);
        if (object == null) {
            result.getErrors().add("Nenhum registro informado.");
        } else {
            isValidData(object, operacao, result);
        }
        return result;
    }

    protected abstract void isValidData(T object, EnumConstCRUD operacao, ValidResult<T> result);
}
