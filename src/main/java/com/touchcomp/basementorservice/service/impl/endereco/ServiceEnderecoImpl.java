package com.touchcomp.basementorservice.service.impl.endereco;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceEnderecoImpl {

    /**
     * The street, district and city of a postal code (CEP), from an address already registered with
     * it (masked or not); null when none is.
     */
    public ImplLogradouro getLogroudroByCep(String cep, Empresa empresa) {
        String digitos = cep == null ? "" : cep.replaceAll("\\D", "");
        String mascarado = digitos.length() == 8 ? digitos.substring(0, 5) + "-" + digitos.substring(5) : digitos;
        List<Endereco> enderecos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Endereco e where e.cep = :cep or e.cep = :cepDigitos or e.cep = :cepMascarado order by e.identificador desc")
                .setParameter("cep", cep)
                .setParameter("cepDigitos", digitos)
                .setParameter("cepMascarado", mascarado)
                .setMaxResults(1)
                .list();
        if (enderecos.isEmpty()) {
            return null;
        }
        Endereco e = enderecos.get(0);
        ImplLogradouro l = new ImplLogradouro();
        l.setCep(e.getCep());
        l.setLogradouro(e.getLogradouro());
        l.setBairro(e.getBairro());
        l.setCidade(e.getCidade());
        return l;
    }

    /**
     * The street, district and city of a postal code, from the addresses registered here.
     */
    public ImplLogradouro getLogroudroByCepBDEnderecos(String cep) {
        return getLogroudroByCep(cep, null);
    }
}
