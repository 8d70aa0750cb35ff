/*
 * Looks up people by CPF/CNPJ; getVOClass binds the base DAO to Pessoa.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

public class DAOPessoa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Pessoa.class;
    }

    /**
     * The first person registered with that CPF/CNPJ; null when none is.
     */
    public Pessoa pesquisarPessoaCpfCnpj(String cpfCnpj) {
        // The value must match complemento.cnpj exactly as stored; ordering by identificador with
        // a limit of one picks the earliest-created match.
        List<Pessoa> pessoas = getSession()
                .createQuery("from Pessoa p where p.complemento.cnpj = :cnpj order by p.identificador")
                .setParameter("cnpj", cpfCnpj)
                .setMaxResults(1)
                .list();
        // Reading a list instead of a unique result lets an empty outcome become null.
        return pessoas.isEmpty() ? null : pessoas.get(0);
    }
}
