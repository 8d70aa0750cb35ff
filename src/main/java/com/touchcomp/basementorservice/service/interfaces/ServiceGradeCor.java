package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

public interface ServiceGradeCor {

    /**
     * The product's active grades.
     */
    List<GradeCor> get(Produto produto);

    /**
     * The grade of that identifier, given as text.
     */
    GradeCor get(String identificador);
}
