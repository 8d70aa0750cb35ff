package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.dao.BaseDAO;

public class PessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Pessoa.class;
    }

    /**
     * The first active person registered with that CPF/CNPJ; null when none is.
     */
    public Pessoa findPessoaCnpjAtiva(String cnpj) {
        return (Pessoa) getSession()
                .createQuery("from Pessoa p where p.complemento.cnpj = :cnpj and p.ativo = 1 order by p.identificador")
                .setParameter("cnpj", cnpj)
                .setMaxResults(1)
                .uniqueResult();
    }
}
