package com.touchcomp.basementorservice.helpers.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * Builds the supplier's billing units (UnidadeFatFornecedor).
 */
@Component
public class HelperFornecedor {

    /**
     * The supplier's default unit, on the supplier's own person and category.
     */
    public UnidadeFatFornecedor criarUnidadeFatPadrao(Fornecedor fornecedor) {
        UnidadeFatFornecedor u = criarUnidadeFat(fornecedor.getPessoa());
        u.setFornecedor(fornecedor);
        u.setCategoriaPessoa(fornecedor.getCategoriaPessoa());
        u.setUnidadeFatPadrao((short) 1);
        return u;
    }

    /**
     * The default unit of a supplier being registered for the person.
     */
    public UnidadeFatFornecedor criarUnidadeFatPadrao(Pessoa pessoa) {
        UnidadeFatFornecedor u = criarUnidadeFat(pessoa);
        u.setUnidadeFatPadrao((short) 1);
        return u;
    }

    /**
     * A unit on the given person.
     */
    public UnidadeFatFornecedor criarUnidadeFat(Pessoa pessoa) {
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setUnidadeFatPadrao((short) 0);
        u.setDataAtualizacao(new Date());
        return u;
    }

    /**
     * A unit on a new person of the same name, for a person that already has a unit: the new
     * person gets its own address and documents on the unit's screen.
     */
    public UnidadeFatFornecedor criarUnidadeFatPes(Pessoa pessoa) {
        Pessoa nova = new Pessoa();
        nova.setNome(pessoa.getNome());
        nova.setNomeFantasia(pessoa.getNomeFantasia());
        nova.setAtivo((short) 1);
        nova.setDataCadastro(new Date());
        nova.setTipoPessoa(pessoa.getTipoPessoa());
        return criarUnidadeFat(nova);
    }
}
