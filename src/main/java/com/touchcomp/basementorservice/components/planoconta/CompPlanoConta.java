package com.touchcomp.basementorservice.components.planoconta;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;

import org.springframework.stereotype.Component;

/**
 * Prepares the chart-of-accounts record of a person.
 */
@Component
public class CompPlanoConta {

    /**
     * Gives the client's person its accounts record when it has none, so that its accounts can be
     * set.
     */
    public void build(Cliente cliente) {
        if (cliente.getPessoa() != null && cliente.getPessoa().getContasPessoa() == null) {
            cliente.getPessoa().setContasPessoa(new GeracaoContaPessoa());
        }
    }
}
