/*
 * Builds a CFOP code from a direction digit and the fiscal model's CFOP, then loads the matching
 * Cfop through the Hibernate session. The entry and exit methods only choose the digit. They check
 * abroad or the model's import/export type first, then same state, then other state. Both share
 * findCfop, which validates the model, composes the code and fails when no record has it.
 */
package mentorcore.utilities.impl.cfop;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The CFOP of an item: the fiscal model's three last digits after the first digit of the
 * operation's place (entry 1 same state, 2 other state, 3 abroad; exit 5, 6, 7).
 */
public class UtilityCFOP {

    /**
     * Compared with the model's tipoCfop. The export value only affects exits and the import value
     * only entries.
     */
    private static final short TIPO_CFOP_EXPORTACAO = 1;
    private static final short TIPO_CFOP_IMPORTACAO = 2;

    public Cfop findCfopEntrada(UnidadeFederativa ufEmpresa, UnidadeFederativa ufClienteForn, ModeloFiscal modelo)
            throws ExceptionService, ExceptionCFOPNotFound {
        String prefixo;
        // Abroad takes precedence over the state comparison, so a partner whose sigla is ex in any
        // case gives 3 whatever ufEmpresa is.
        if (isExterior(ufClienteForn) || isTipo(modelo, TIPO_CFOP_IMPORTACAO)) {
            prefixo = "3";
        } else {
            // A null company state never equals the partner's, giving 2.
            prefixo = isMesmaUF(ufEmpresa, ufClienteForn) ? "1" : "2";
        }
        return findCfop(prefixo, modelo);
    }

    /**
     * A sale in person counts as inside the state even to a buyer from another state.
     */
    public Cfop findCfopSaida(UnidadeFederativa ufEmpresa, UnidadeFederativa ufClienteForn, ModeloFiscal modelo,
            EnumConstNFeIndicadorPresConsumidor indicadorPresenca) throws ExceptionService, ExceptionCFOPNotFound {
        String prefixo;
        if (isExterior(ufClienteForn) || isTipo(modelo, TIPO_CFOP_EXPORTACAO)) {
            prefixo = "7";
        } else if (isMesmaUF(ufEmpresa, ufClienteForn) || indicadorPresenca == EnumConstNFeIndicadorPresConsumidor.OPERACAO_PRESENCIAL) {
            prefixo = "5";
        } else {
            prefixo = "6";
        }
        return findCfop(prefixo, modelo);
    }

    private Cfop findCfop(String prefixo, ModeloFiscal modelo) throws ExceptionService, ExceptionCFOPNotFound {
        // A null model, a null CFOP, or one with fewer than three characters after trimming raises
        // ExceptionService before any query.
        if (modelo == null || modelo.getCfop() == null || modelo.getCfop().trim().length() < 3) {
            throw new ExceptionService("Modelo Fiscal " + modelo + " sem CFOP informado.");
        }
        String cfop = modelo.getCfop().trim();
        // Only the last three characters of the trimmed CFOP are kept. For example, prefix 6 with
        // model CFOP 5102 gives 6102.
        String codigo = prefixo + cfop.substring(cfop.length() - 3);
        // setMaxResults(1) returns at most one row, so uniqueResult does not fail when several
        // records share the code.
        Cfop ret = (Cfop) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
        if (ret == null) {
            throw new ExceptionCFOPNotFound("CFOP " + codigo + " não encontrada para o Modelo Fiscal " + modelo + ".");
        }
        return ret;
    }

    private boolean isTipo(ModeloFiscal modelo, short tipo) {
        return modelo != null && modelo.getTipoCfop() != null && modelo.getTipoCfop() == tipo;
    }

    private boolean isExterior(UnidadeFederativa uf) {
        return uf != null && "EX".equalsIgnoreCase(uf.getSigla());
    }

    private boolean isMesmaUF(UnidadeFederativa uf1, UnidadeFederativa uf2) {
        // Relies on UnidadeFederativa.equals. A null uf1 never counts as the same state.
        return uf1 != null && uf1.equals(uf2);
    }
}
