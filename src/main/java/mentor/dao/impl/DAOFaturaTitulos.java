/*
 * Reads, through the shared CoreBdUtil session, the payment entries of third-party invoices (dated
 * by entry) and of own invoices (dated by issue) in a period that no FaturaTituloNF references
 * yet. Two methods list the distinct suppliers or clients holding such entries, and two list the
 * entries themselves for one Pessoa, matched through the same billing unit that leads to the
 * supplier or client. The class keeps no state of its own; every method builds, binds and runs one
 * HQL query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * The payments of the invoices of a period that no invoice of titles (fatura) holds yet, and the
 * suppliers and clients that have them.
 */
public class DAOFaturaTitulos extends BaseDAO {

    public DAOFaturaTitulos() {
        super(FaturaTitulos.class);
    }

    public List<Fornecedor> getFornecedoresFatura(Date dataInicial, Date dataFinal) {
        // The not exists subquery leaves out entries already linked to a FaturaTituloNF, so each
        // payment can be put in a fatura only once.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct i.notaFiscalTerceiros.unidadeFatFornecedor.fornecedor from InfPagamentoNfTerceiros i"
                + " where i.notaFiscalTerceiros.dataEntrada between :dataInicial and :dataFinal"
                + " and not exists (from FaturaTituloNF f where f.infPagamentoNfTerceiros = i)");
        // setDate binds the bounds as SQL DATE, dropping any time of day, and between keeps both
        // ends, so 1 to 31 includes both days.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public List<Cliente> getClientesFatura(Date dataInicial, Date dataFinal) {
        // Own invoices are filtered by dataEmissaoNota, while third-party ones use dataEntrada.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct i.notaFiscalPropria.unidadeFatCliente.cliente from InfPagamentoNfPropria i"
                + " where i.notaFiscalPropria.dataEmissaoNota between :dataInicial and :dataFinal"
                + " and not exists (from FaturaTituloNF f where f.infPagamentoNfPropria = i)");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public List<InfPagamentoNfPropria> getDadosFatNfPropria(Pessoa pessoa, Date dataInicial, Date dataFinal) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from InfPagamentoNfPropria i where i.notaFiscalPropria.unidadeFatCliente.pessoa = :pessoa"
                + " and i.notaFiscalPropria.dataEmissaoNota between :dataInicial and :dataFinal"
                + " and not exists (from FaturaTituloNF f where f.infPagamentoNfPropria = i)");
        // The person is bound as an entity, so it is matched through the billing unit's pessoa,
        // not the cliente.
        q.setEntity("pessoa", pessoa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public List<InfPagamentoNfTerceiros> getDadosFatNfTerceiros(Pessoa pessoa, Date dataInicial, Date dataFinal) {
        // Third-party entries are matched through unidadeFatFornecedor.pessoa and the invoice's
        // entry date.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from InfPagamentoNfTerceiros i where i.notaFiscalTerceiros.unidadeFatFornecedor.pessoa = :pessoa"
                + " and i.notaFiscalTerceiros.dataEntrada between :dataInicial and :dataFinal"
                + " and not exists (from FaturaTituloNF f where f.infPagamentoNfTerceiros = i)");
        q.setEntity("pessoa", pessoa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }
}
