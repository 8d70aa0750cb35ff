package com.touchcomp.basementorservice.service.impl.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import org.springframework.stereotype.Component;

/**
 * Builds the records a new client needs.
 */
@Component
public class SCompCriacaoCliente {

    /**
     * The default billing unit of a client: the client's own person.
     */
    public UnidadeFatCliente criarUnidadeFatPadrao(Pessoa pessoa) {
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(pessoa);
        return unidade;
    }

    /**
     * The default billing unit of a new client: its own person, for that client.
     */
    public UnidadeFatCliente criarUnidadeFatPadrao(Cliente cliente) {
        UnidadeFatCliente unidade = criarUnidadeFatPadrao(cliente.getPessoa());
        unidade.setCliente(cliente);
        return unidade;
    }
}
