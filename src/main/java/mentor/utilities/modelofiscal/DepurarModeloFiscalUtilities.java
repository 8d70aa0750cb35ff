/*
 * Finds out why a fiscal model that the user picks does not fit a given operation nature, product,
 * state, person and company, and reports the first mismatch. The single static method first checks
 * the required inputs and shows an error dialog if one is missing. It then opens a finder so the
 * user can select a model. It tests the model's active natures, person categories, states and
 * companies, then its state registration type, federal registration type and Suframa flag, in that
 * order. Past the input checks, every path ends in an ExceptionModeloFiscalNotFound whose message
 * names the failing rule, and the method returns false only when an input is missing.
 */
package mentor.utilities.modelofiscal;

import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.tools.ClearUtil;

public class DepurarModeloFiscalUtilities {

    public static boolean procurarModelosFiscais(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf, Short contribuinteEstado, CategoriaPessoa categoria, Short habilitadoSuframa, Empresa empresa) throws ExceptionModeloFiscalNotFound {

        if (produto == null) {
            DialogsHelper.showError("Verifique o Produto, pesquise-o novamente.");
            return false;
        } else if (natureza == null) {
            DialogsHelper.showError("Verifique a Natureza de Operação, pesquise-a novamente.");
            return false;
        } else if (categoria == null) {
            DialogsHelper.showError("Verifique a Categoria de Pessoa em Cliente/Fornecedor. Pesquise o cliente ou fornecedor novamente antes de continuar.");
            return false;
        }

        // findOne lets the user pick a model; a null result falls through to the final "select a
        // model" exception instead of any check.
        ModeloFiscal m = (ModeloFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOModeloFiscal());
        boolean flagNatOpe = false;
        boolean flagCatPes = false;
        boolean flagEmpresa = false;

        if (m != null) {
            // A null or empty nature list means the model accepts any nature, so the check is
            // skipped; otherwise at least one entry with ativo equal to 1 must equal the given
            // nature. The category and state lists below follow the same rule.
            if (m.getNaturezaOperacao() != null && !m.getNaturezaOperacao().isEmpty()) {
                for (NaturezaOperacaoModFiscal n : m.getNaturezaOperacao()) {
                    if (n.getNaturezaOperacao().equals(natureza) && ToolMethods.isEquals(n.getAtivo(), (short) 1)) {
                        flagNatOpe = true;
                    }
                }

                if (!flagNatOpe) {
                    throw new ExceptionModeloFiscalNotFound("A natureza de Operação informada não confere com a(s) natureza(s) informada(s) no Modelo Fiscal.");
                }
            }

            if (m.getCategoriaPessoa() != null && !m.getCategoriaPessoa().isEmpty()) {
                for (CategoriaPessoaModFiscal c : m.getCategoriaPessoa()) {
                    if (c.getCategoriaPessoa().equals(categoria) && ToolMethods.isEquals(c.getAtivo(), (short) 1)) {
                        flagCatPes = true;
                    }
                }

                if (!flagCatPes) {
                    throw new ExceptionModeloFiscalNotFound("A Categoria de Pessoa informada não confere com a(s) categoria(s) informada(s) no Modelo Fiscal.");
                }
            }

            boolean flagUF = false;

            if (m.getUnidadeFederativas() != null && !m.getUnidadeFederativas().isEmpty()) {
                for (ModeloFiscalUF ufm : m.getUnidadeFederativas()) {
                    if (ufm.getUnidadeFederativa().equals(uf) && ToolMethods.isEquals(ufm.getAtivo(), (short) 1)) {
                        flagUF = true;
                    }
                }

                if (!flagUF) {
                    // uf is read for its description only on this failure path.
                    throw new ExceptionModeloFiscalNotFound("Dentre as Unidades federativas do Modelo Fiscal não existe a Unidade " + uf.getDescricao() + ".");
                }
            }

            // Unlike the lists above, the company failure at 91 sits outside this emptiness test,
            // so a model with no companies always fails there, whatever company is passed.
            if (m.getEmpresas() != null && !m.getEmpresas().isEmpty()) {
                for (ModeloFiscalEmpresa emp : m.getEmpresas()) {
                    if (emp.getEmpresa().equals(empresa) && emp.getAtivo().equals((short) 1)) {
                        flagEmpresa = true;
                    }
                }
            }

            if (!flagEmpresa) {
                throw new ExceptionModeloFiscalNotFound("Dentre as Empresas do Modelo Fiscal não existe a Empresa " + empresa.toString() + " ou a empresa está inativa dentro do Modelo Fiscal.");
            }

            // A tipoInscricaoEstadual of 2 turns this check off. With 0 the person must be a
            // contributor. With 1 a contributor is rejected. With 3 both the contributor and the
            // non-contributor ids are rejected. With 4 the person must carry the non-contributor
            // id. For example, type 4 with a contributor throws at 106, and type 4 with any other
            // id that is not the non-contributor one throws at 108.
            if (m.getTipoInscricaoEstadual() != 2) {
                //Apenas contribuintes
                if (m.getTipoInscricaoEstadual() == 0 && !contribuinteEstado.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas que possuem inscrição estadual, e a pessoa informada não possui inscrição estadual ou inscrição isenta.");
                } else if (m.getTipoInscricaoEstadual() == 1 && contribuinteEstado.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas não contribuintes e isentas de inscrição estadual, e a pessoa informada possui inscrição estadual.");
                } else if (m.getTipoInscricaoEstadual() == 3 && contribuinteEstado.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas isentas de inscrição estadual, e a pessoa informada possui inscrição estadual.");
                } else if (m.getTipoInscricaoEstadual() == 3 && contribuinteEstado.equals(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId())) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas isentas de inscrição estadual, e a pessoa informada não possui inscrição estadual.");
                } else if (m.getTipoInscricaoEstadual() == 4 && contribuinteEstado.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas não contribuintes, e a pessoa informada possui inscrição estadual.");
                } else if (m.getTipoInscricaoEstadual() == 4 && !contribuinteEstado.equals(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId())) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas não contribuintes, e a pessoa informada não possui inscrição isenta.");
                }
            }
            // A tipoInscricaoFederal of 2 turns this check off. Otherwise the length of cnpjCpf
            // after ClearUtil.refina decides: 11 or fewer characters count as CPF and more count
            // as CNPJ. For example, a refined length of 14 under type 1 throws at 117, and a
            // length of 11 under type 0 throws at 114.
            if (m.getTipoInscricaoFederal() != 2) {
                //Apenas empresas
                if (m.getTipoInscricaoFederal() == 0 && ClearUtil.refina(cnpjCpf).length() <= 11) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas que possuem CNPJ, e a pessoa informada não possui CNPJ.");
                }//Apenas pessoa fisica
                else if (m.getTipoInscricaoFederal() == 1 && ClearUtil.refina(cnpjCpf).length() > 11) {
                    throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido para apenas para pessoas que possuem CPF, e a pessoa informada não possui CPF.");
                }
            }

            // The model's Suframa flag must equal the person's flag exactly; the comparison is
            // made on the model's value.
            if (!m.getSuframa().equals(habilitadoSuframa)) {
                throw new ExceptionModeloFiscalNotFound("O Suframa do modelo fiscal não confere com a do cadastro de cliente!");
            }

            // Even when every filter passes, the method still throws. An active model (ativo 1)
            // reports that the product is not among its products, and any other ativo value, null
            // included, reports that the model is inactive. The product is used here only in the
            // message.
            if (m.getAtivo() != null && m.getAtivo() == 1) {
                throw new ExceptionModeloFiscalNotFound("Dentre os Produtos do Modelo Fiscal não existe o produto " + produto + ".");
            } else {
                throw new ExceptionModeloFiscalNotFound("Modelo Fiscal inativo.");
            }
        } else {
            throw new ExceptionModeloFiscalNotFound("Selecione um Modelo fiscal para depurar.");
        }

    }
}
