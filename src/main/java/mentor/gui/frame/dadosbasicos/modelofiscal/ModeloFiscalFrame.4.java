package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private Timestamp dataAtualizacao;
    private Empresa empresa;
    private ModeloFiscalProduto modFiscalProduto;
    private ContatoCheckBox chcCompoeAquisicaoRural;
    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoCheckBox chcDescartarDapi;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox chcUtilizaCodigoFCI;
    private ContatoCheckBox chkNaoCalcularSuframa;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofins;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private ContatoComboBox cmbNaturezaRendimentoReinf;
    private ContatoComboBox cmbSugestaoVrUnitNfe;
    private ContatoComboBox cmbTipoServicoReinf;
    private SearchEntityFrame pnlModeloFiscalCbsIbs;
    private SearchEntityFrame pnlModeloFiscalIs;
    private ContatoPanel pnlProdutos;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularFunrural;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularRat;
    private ContatoRadioButton rdbCalcularSenar;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCalcularTaxaSanidAnimal;
    private ContatoRadioButton rdbCfopExportacao;
    private ContatoRadioButton rdbCfopImportacao;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarCPVNao;
    private ContatoRadioButton rdbContabilizarCPVSim;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEstadualAmbos;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbEstadualIsentoNaoContribuinte;
    private ContatoRadioButton rdbEstadualSomenteIsento;
    private ContatoRadioButton rdbEstadualSomenteNaoContribuinte;
    private ContatoRadioButton rdbFederalAmbos;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbFederalCpf;
    private ContatoRadioButton rdbGerarFinanceiro;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbHabilitarCide;
    private ContatoRadioButton rdbHabilitarContSoc;
    private ContatoRadioButton rdbHabilitarFunrural;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbHabilitarIRRF;
    private ContatoRadioButton rdbHabilitarLei10833;
    private ContatoRadioButton rdbHabilitarOutros;
    private ContatoRadioButton rdbHabilitarRat;
    private ContatoRadioButton rdbHabilitarSenar;
    private ContatoRadioButton rdbHabilitarSestSenat;
    private ContatoRadioButton rdbHabilitarTaxaSanidAnimal;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoCalcularCide;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbNaoCalcularFunrural;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoRadioButton rdbNaoCalcularLei10833;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularRAT;
    private ContatoRadioButton rdbNaoCalcularSenar;
    private ContatoRadioButton rdbNaoCalcularSestSenat;
    private ContatoRadioButton rdbNaoCalcularTaxaSanidAnimal;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;

    private void btnAdicionarObservacoesActionPerformed(ActionEvent evt) {
        adicionarObservacoes();
    }

    private void btnRemoverObservacoesActionPerformed(ActionEvent evt) {
        this.btnRemoverObsIntContribActionPerformed();
    }

    /**
     * This item listener intentionally does nothing.
     */
    private void cmbNaturezaOperacaoDevolucaoItemStateChanged(ItemEvent evt) {
    }

    private void btnAdicionarObsIntFiscoActionPerformed(ActionEvent evt) {
        adicionarObservacoesIntFisco();
    }

    private void btnRemoverObsIntFiscoActionPerformed(ActionEvent evt) {
        // This calls the no-argument overload of the same name, not itself, so it does not
        // recurse. The same holds for the other this.* handlers that share their caller's name.
        this.btnRemoverObsIntFiscoActionPerformed();
    }

    private void btnModeloPisCofinsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofins();
    }

    private void btnModeloIpiActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIpi();
    }

    private void btnModeloIcmsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcms();
    }

    private void btnAddCategoriaPessoaActionPerformed(ActionEvent evt) {
        addCategoriaPessoa();
    }

    private void btnAdicionarNCMActionPerformed(ActionEvent evt) {
        this.btnAdicionarNCMActionPerformed();
    }

    private void pnlProdutosComponentShown(ComponentEvent evt) {
        this.pnlProdutosComponentShown();
    }

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {
        this.btnAdicionarProdutoActionPerformed();
    }

    private void btnAddNaturezaOperacaoActionPerformed(ActionEvent evt) {
        addNaturezaOperacao();
    }

    private void btnAddAjusteActionPerformed(ActionEvent evt) {
        addConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnExcluirAjusteActionPerformed(ActionEvent evt) {
        removerConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnAdicionarEmpresaActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresa();
    }

    private void btnAddUFActionPerformed(ActionEvent evt) {
        eventoBtnAddUF();
    }

    private void btnRemoverNCMActionPerformed(ActionEvent evt) {
        this.removerNcms();
    }

    private void btnRemoverCatPessoaActionPerformed(ActionEvent evt) {
        removerCatPessoa();
    }

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {
        removerEmpresa();
    }

    private void btnRemoverUFActionPerformed(ActionEvent evt) {
        this.removerUf();
    }

    private void btnRemoverNatActionPerformed(ActionEvent evt) {
        this.removerNaturezas();
    }

    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        this.removerProdutos();
    }

    @Override
    public void currentObjectToScreen() {
        // Copies the loaded ModeloFiscal into the screen widgets. Nothing happens when no object
        // is loaded. Radio groups that have no fallback branch keep their prior state for null or
        // unknown codes.
        if (currentObject != null) {
            ModeloFiscal vo = (ModeloFiscal) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            empresa = vo.getEmpresa();
            // The company and its person must be present. A null at either level throws before the
            // rest of the screen is filled.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            isSelectedEntSai(vo);
            cmbNaturezaOperacaoDevolucao.setSelectedItem(vo.getNaturezaOperacaoDev());

            // Each CFOP combo gets a fresh one-element model holding only the stored value, so the
            // stored value is the only choice shown after loading. Reusing a single model would
            // make both combos share their items.
            DefaultComboBoxModel modelo = new DefaultComboBoxModel();
            modelo.addElement(vo.getCfop());
            cmbCfop.setModel(modelo);
            cmbCfop.setSelectedItem(vo.getCfop());
            // The variable is reassigned rather than reused because DefaultComboBoxModel keeps its
            // elements, and the first model is now owned by cmbCfop.
            modelo = new DefaultComboBoxModel();
            modelo.addElement(vo.getCfopDevolucao());
            cmbCfopDevolucao.setModel(modelo);
            cmbCfopDevolucao.setSelectedItem(vo.getCfopDevolucao());
            // This is a primitive comparison, so the getter's value is unboxed. If it returns a
            // wrapper that holds null, the unboxing throws. The same applies to the financial,
            // accounting, CPV and inscription checks below.
            if (vo.getMovimentacaoFisica() == (short) 1) {
                rdbMovimentaEstoque.setSelected(true);
            } else {
                rdbNaoMovimentaEstoque.setSelected(true);
            }
            if (vo.getGerarFinanceiro() == (short) 1) {
                rdbGerarFinanceiro.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }

            // ISS codes: 1 selects retained, 0 selects no ISS, 3 enables the ISS fields. Null or
            // any other code falls back to "do not calculate", so the group always ends with one
            // option selected.
            if (vo.getIssRetido() != null && vo.getIssRetido() == (short) 1) {
                rdbIssRetido.setSelected(true);
            } else if (vo.getIssRetido() != null && vo.getIssRetido() == (short) 0) {
                rdbSemIss.setSelected(true);
            } else if (vo.getIssRetido() != null && vo.getIssRetido() == (short) 3) {
                rdbHabilitarCamposIss.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // Unlike the groups above, a null or unknown integration code selects neither button.
            // Whatever the panel showed before stays selected, so a previous record's choice can
            // carry over.
            if (vo.getIntegrarPatrimonio() != null) {
                if (vo.getIntegrarPatrimonio().equals((short) 1)) {
                    rdbIntegrarPatrimonio.setSelected(true);
                } else if (vo.getIntegrarPatrimonio().equals((short) 0)) {
                    rdbNaoIntegrarPatrimonio.setSelected(true);
                }
            }

            if (vo.getOpcaoContabilizacao() == (short) 0) {
                this.rdbContabilizarNao.setSelected(true);
            } else {
                this.rdbContabilizarSim.setSelected(true);
            }

            if (vo.getOpcaoContabilizacaoCPV() == (short) 0) {
                this.rdbContabilizarCPVNao.setSelected(true);
            } else {
                this.rdbContabilizarCPVSim.setSelected(true);
            }

            // 1 = calcular, 0 = nao calcular, demais = habilitar campos
            if (vo.getTipoContSoc() != null) {
                if (vo.getTipoContSoc().shortValue() == 1) {
                    this.rdbCalcularContSoc.setSelected(true);
                } else if (vo.getTipoContSoc().shortValue() == 0) {
                    this.rdbNaoCalcularContSoc.setSelected(true);
                } else {
                    this.rdbHabilitarContSoc.setSelected(true);
                }
            }

            if (vo.getTipoSestSenat() != null) {
                if (vo.getTipoSestSenat().shortValue() == 1) {
                    this.rdbCalcularSestSenat.setSelected(true);
                } else if (vo.getTipoSestSenat().shortValue() == 0) {
                    this.rdbNaoCalcularSestSenat.setSelected(true);
                } else {
                    this.rdbHabilitarSestSenat.setSelected(true);
                }
            }
            if (vo.getTipoOutros() != null) {
                if (vo.getTipoOutros().shortValue() == 1) {
                    this.rdbCalcularOutros.setSelected(true);
                } else if (vo.getTipoOutros().shortValue() == 0) {
                    this.rdbNaoCalcularOutros.setSelected(true);
                } else {
                    this.rdbHabilitarOutros.setSelected(true);
                }
            }
            if (vo.getTipoTaxaAnimal() != null) {
                if (vo.getTipoTaxaAnimal().shortValue() == 1) {
                    this.rdbCalcularTaxaSanidAnimal.setSelected(true);
                } else if (vo.getTipoTaxaAnimal().shortValue() == 0) {
                    this.rdbNaoCalcularTaxaSanidAnimal.setSelected(true);
                } else {
                    this.rdbHabilitarTaxaSanidAnimal.setSelected(true);
                }
            }

            if (vo.getTipoIRRF() != null) {
                if (vo.getTipoIRRF().shortValue() == 1) {
                    this.rdbCalcularIRRF.setSelected(true);
                } else if (vo.getTipoIRRF().shortValue() == 0) {
                    this.rdbNaoCalcularIRRF.setSelected(true);
                } else {
                    this.rdbHabilitarIRRF.setSelected(true);
                }
            }
            if (vo.getTipoFunrural() != null) {
                if (vo.getTipoFunrural().shortValue() == 1) {
                    this.rdbCalcularFunrural.setSelected(true);
                } else if (vo.getTipoFunrural().shortValue() == 0) {
                    this.rdbNaoCalcularFunrural.setSelected(true);
                } else {
                    this.rdbHabilitarFunrural.setSelected(true);
                }
            }
            if (vo.getTipoLei10833() != null) {
                if (vo.getTipoLei10833().shortValue() == 1) {
                    this.rdbCalcularLei10833.setSelected(true);
                } else if (vo.getTipoLei10833().shortValue() == 0) {
                    this.rdbNaoCalcularLei10833.setSelected(true);
                } else {
                    this.rdbHabilitarLei10833.setSelected(true);
                }
            }
            if (vo.getTipoCalculoCide() != null) {
                if (vo.getTipoCalculoCide().shortValue() == 1) {
                    this.rdbCalcularCide.setSelected(true);
                } else if (vo.getTipoCalculoCide().shortValue() == 0) {
                    this.rdbNaoCalcularCide.setSelected(true);
                } else {
                    this.rdbHabilitarCide.setSelected(true);
                }
            }
            // INSS uses its own mapping: 1 is retained, 0 is not calculated, 2 enables the fields,
            // and any other non-null code selects "not retained". The generic rule for the other
            // taxes does not hold here.
            if (vo.getTipoINSS() != null) {
                if (vo.getTipoINSS().shortValue() == 1) {
                    this.rdbRetido.setSelected(true);
                } else if (vo.getTipoINSS().shortValue() == 0) {
                    this.rdbNaoCalcularINSS.setSelected(true);
                } else if (vo.getTipoINSS().shortValue() == 2) {
                    this.rdbHabilitarINSS.setSelected(true);
                } else {
                    this.rdbNaoRetido.setSelected(true);
                }
            }
            if (vo.getTipoRat() != null) {
                if (vo.getTipoRat().shortValue() == 1) {
                    this.rdbCalcularRat.setSelected(true);
                } else if (vo.getTipoRat().shortValue() == 0) {
                    this.rdbNaoCalcularRAT.setSelected(true);
                } else {
                    this.rdbHabilitarRat.setSelected(true);
                }
            }
            if (vo.getTipoSenar() != null) {
                if (vo.getTipoSenar().shortValue() == 1) {
                    this.rdbCalcularSenar.setSelected(true);
                } else if (vo.getTipoSenar().shortValue() == 0) {
                    this.rdbNaoCalcularSenar.setSelected(true);
                } else {
                    this.rdbHabilitarSenar.setSelected(true);
                }
            }
            // Animal sanitary tax is mapped a second time with the same logic as above. Running it
            // again leaves the same button selected.
            if (vo.getTipoTaxaAnimal() != null) {
                if (vo.getTipoTaxaAnimal().shortValue() == 1) {
                    this.rdbCalcularTaxaSanidAnimal.setSelected(true);
                } else if (vo.getTipoTaxaAnimal().shortValue() == 0) {
                    this.rdbNaoCalcularTaxaSanidAnimal.setSelected(true);
                } else {
                    this.rdbHabilitarTaxaSanidAnimal.setSelected(true);
                }
            }

            // This writes the checkbox's own current state back to itself, so it does not load the
            // record. The value is loaded from the record further down.
            chcCompoeFluxoVenda.setSelectedFlag(chcCompoeFluxoVenda.isSelectedFlag());

            if (vo.getSuframa() != null) {
                if (vo.getSuframa() == 0) {
                    this.rdbNaoSuframa.setSelected(true);
                } else if (vo.getSuframa() == 1) {
                    this.rdbSimSuframa.setSelected(true);
                }
            }

            this.txtDescricao.setText(vo.getDescricao());
            // Federal inscription: 0 is CNPJ, 1 is CPF, and anything else means both types are
            // accepted.
            if (vo.getTipoInscricaoFederal() == 0) {
                this.rdbFederalCnpj.setSelected(true);
            } else if (vo.getTipoInscricaoFederal() == 1) {
                this.rdbFederalCpf.setSelected(true);
            } else {
                this.rdbFederalAmbos.setSelected(true);
            }
            // Table rows are added with the second argument false. This applies to every addRows
            // call in this method.
            this.tblUF.addRows(vo.getUnidadeFederativas(), false);
            // State inscription: 0 is registered, 1 is exempt or non-contributor, 3 is exempt
            // only, and 4 is non-contributor only. Any other code, including 2, selects "both".
            if (vo.getTipoInscricaoEstadual() == 0) {
                this.rdbEstadualInscrito.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 1) {
                this.rdbEstadualIsentoNaoContribuinte.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 3) {
                this.rdbEstadualSomenteIsento.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 4) {
                this.rdbEstadualSomenteNaoContribuinte.setSelected(true);
            } else {
                this.rdbEstadualAmbos.setSelected(true);
            }
            this.tblObservacoes.addRows(vo.getObservacoesContrib(), false);
            // Product data is only kept in the field here. The products panel reads it when it is
            // shown.
            this.modFiscalProduto = vo.getModeloFiscalProduto();

            chcCompoeFluxoVenda.setSelectedFlag(vo.getCompoeFluxoVenda());

            this.tblObservacoesIntFisco.addRows(vo.getObservacoesFisco(), false);
            // Only codes 0, 1 and 2 select a CFOP type. Null or any other code leaves the previous
            // selection unchanged.
            if (vo.getTipoCfop() != null) {
                if (vo.getTipoCfop() == (short) 1) {
                    this.rdbCfopExportacao.setSelected(true);
                } else if (vo.getTipoCfop() == (short) 2) {
                    this.rdbCfopImportacao.setSelected(true);
                } else if (vo.getTipoCfop() == (short) 0) {
                    this.rdbCfopInterno.setSelected(true);
                }
            }
            // The products panel normally fills itself from its component-shown event. If it is
            // already visible, that event will not fire again, so it is refreshed here directly.
            if (this.pnlProdutos.isShowing()) {
                this.pnlProdutosComponentShown();
            }
            // The ICMS, IPI and PIS/COFINS combos are filled from the operation nature of the
            // first linked entry only. Each combo must be populated before its stored model is
            // selected, because a value missing from the list cannot become the selection. With no
            // operation natures, the three combos are left as they were.
            if (vo.getNaturezaOperacao() != null && !vo.getNaturezaOperacao().isEmpty()) {
                NaturezaOperacaoModFiscal naturezaModFiscal = (NaturezaOperacaoModFiscal) vo.getNaturezaOperacao().get(0);
                this.popularModeloFiscalIcms(naturezaModFiscal.getNaturezaOperacao());
                this.cmbModeloIcms.setSelectedItem(vo.getModeloFiscalIcms());
                this.popularModeloFiscalIpi(naturezaModFiscal.getNaturezaOperacao());
                this.cmbModeloIpi.setSelectedItem(vo.getModeloFiscalIpi());

                this.popularModeloFiscalPisCofins(naturezaModFiscal.getNaturezaOperacao());
                this.cmbModeloPisCofins.setSelectedItem(vo.getModeloFiscalPisCofins());
            }
            tblNCM.addRows(vo.getNcms(), false);

            chcImprimirPrevImpInfAdcional.setSelectedFlag(vo.getImprimirPrevImpInfProd());
            txtValorMinimoCSLL.setDouble(vo.getValorMinimoCSLL());
            txtValorMinimoIRRF.setDouble(vo.getValorMinimoIR());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            txtValorMinimoInss.setDouble(vo.getValorMinimoInss());
            txtValorMinimoOutros.setDouble(vo.getValorMinimoOutros());
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            tblNaturezaOperacao.addRows(vo.getNaturezaOperacao(), false);

            chcCriarAjustesAutomaticamente.setSelectedFlag(vo.getCriarAjustesDocumentoFiscal());
            tblAjustesIcms.addRows(vo.getConfiguracaoAjusteIcmsDocFiscal(), false);

            cmbCnae.setSelectedItem(vo.getCnae());
            cmbTipoServicoReinf.setSelectedItem(vo.getTipoServico());
            cmbNaturezaRendimentoReinf.setSelectedItem(vo.getReinfNaturezaRendimento());

            tblEmpresas.addRows(vo.getEmpresas(), false);
            chcUtilizaCodigoFCI.setSelectedFlag(vo.getUtilizaCodigoFCI());
            chcDescartarDapi.setSelectedFlag(vo.getDescartarDapi());
            chcCompoeAquisicaoRural.setSelectedFlag(vo.getCompoeAquisicaoRural());
            chkNaoCalcularSuframa.setSelectedFlag(vo.getNaoCalcularSuframa());

            // The stored short code is converted to its enum constant, because the combo holds
            // enum values rather than raw codes. A null code leaves the combo unchanged.
            if (vo.getSugValorUnitarioFatNFe() != null) {
                cmbSugestaoVrUnitNfe.setSelectedItem(EnumConstNatOpSugVlrNFe.valueOfCodigo(vo.getSugValorUnitarioFatNFe().shortValue()));
            }

            // The IS and CBS/IBS models are passed to their search panels even when null. How null
            // is shown is up to the panel.
            pnlModeloFiscalIs.setAndShowCurrentObject(vo.getModeloFiscalIs());
            pnlModeloFiscalCbsIbs.setAndShowCurrentObject(vo.getModeloFiscalCbsIbs());
        }
    }

}
