-- The seed of a new database, loaded by db/create-db.sh once Hibernate has made the tables:
-- one company, one user (login "mentor", password "mentor") in the group "Administradores", and
-- the menu: under its root, a node for each area and, under it, a node for each screen in the
-- build. The identifiers come from Hibernate's sequence, so the program's own rows never collide.

SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_complemento BIGINT;
    DECLARE id_pessoa BIGINT;
    DECLARE id_empresa_dados BIGINT;
    DECLARE id_empresa BIGINT;
    DECLARE id_usuario_basico BIGINT;
    DECLARE id_grupo BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    id_complemento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO complemento (id_complemento, cnpj, ativo) VALUES (:id_complemento, '11222333000181', 1);
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro, id_complemento)
        VALUES (:id_pessoa, 'Empresa Exemplo Ltda', 'Empresa Exemplo', 1, CURRENT_TIMESTAMP, :id_complemento);
    id_empresa_dados = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa_dados (id_empresa_dados, ativo) VALUES (:id_empresa_dados, 1);
    id_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa (id_emp, id_pessoa, id_empresa_dados, ativo) VALUES (:id_empresa, :id_pessoa, :id_empresa_dados, 1);

    -- The user; the password is stored as the hex of its SHA-256.
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro) VALUES (:id_pessoa, 'Mentor', 'Mentor', 1, CURRENT_TIMESTAMP);
    id_usuario_basico = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO usuario_basico (id_usuario_basico, id_pessoa) VALUES (:id_usuario_basico, :id_pessoa);
    INSERT INTO login (id_login, login, senha, id_usuario_basico) VALUES (NEXT VALUE FOR hibernate_sequence, 'mentor',
        'd9d771df57e86d113220244726d7c795611a3583075927d292a4b159b24a5e4d', :id_usuario_basico);
    INSERT INTO usuario (id_usuario, id_usuario_basico, ativo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, 1);

    -- The group, its configuration row, the user's access to the company, and the menu's root.
    id_grupo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO grupo (id_grupo, descricao) VALUES (:id_grupo, 'Administradores');
    -- The group screen lists the module classifications and opens only where one exists.
    INSERT INTO classificacao_modulo (id_classificacao_modulo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Gerencial');
    INSERT INTO grupo_usuario_configuracoes (id_grupo_usuario_configuracoes, id_grupo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_grupo);
    -- The system's options, one row for all companies; the menu opens the desktop screens.
    INSERT INTO opcoes_sistema (id_opcoes_sistema, utilizar_apenas_web_rec_disp) VALUES (NEXT VALUE FOR hibernate_sequence, 0);
    INSERT INTO usuario_empresa (id_usuario_empresa, id_usuario_basico, id_empresa, id_grupo, ativo)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, :id_empresa, :id_grupo, 1);
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, 'Mentor', 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, acessar) VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, 1);
END^

-- A screen of the menu, under the node of its area (made the first time).
CREATE PROCEDURE seed_tela (area VARCHAR(100), descricao VARCHAR(100), frame_class VARCHAR(250))
AS
    DECLARE id_grupo BIGINT;
    DECLARE id_raiz BIGINT;
    DECLARE id_area BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    SELECT ng.id_grupo, ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN grupo g ON g.id_grupo = ng.id_grupo
        WHERE g.descricao = 'Administradores' AND ng.id_nodo_grupo_pai IS NULL INTO :id_grupo, :id_raiz;
    SELECT ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN nodo n ON n.id_nodo = ng.id_nodo
        WHERE ng.id_nodo_grupo_pai = :id_raiz AND n.descricao = :area INTO :id_area;
    IF (id_area IS NULL) THEN
    BEGIN
        id_nodo = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, :area, 0);
        id_area = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar)
            VALUES (:id_area, :id_nodo, :id_grupo, :id_raiz, 1);
    END
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, frame_class, bloqueado) VALUES (:id_nodo, :descricao, :frame_class, 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar, inserir, editar, excluir,
            excluir_multiplos, clonar, pesquisar)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, :id_area, 1, 1, 1, 1, 1, 1, 1);
END^

SET TERM ; ^

-- The screens in the build, one line each: area, description, class.
EXECUTE PROCEDURE seed_tela('Configurações', 'Grupo de Usuários', 'mentor.gui.frame.configuracoes.group.GroupFrame');
EXECUTE PROCEDURE seed_tela('Configurações', 'Configuração de Log de Usuários', 'mentor.gui.frame.configuracoes.configlogusuarios.ConfigLogUsuariosFrame');
EXECUTE PROCEDURE seed_tela('Agronegócio', 'Praga Alvo', 'mentor.gui.frame.agronegocio.pragaalvo.PragaAlvoFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Receita Obrig Fiscal', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.codigoreceitaobrigfiscal.CodigoReceitaObrigFiscalFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bico Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bicobombacombustivel.BicoBombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Baixa Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Ctrc Cte', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentoctrccte.BloqueioLancamentoCtrcCteFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Prop', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Terc', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros.BloqueioNotaFiscalTercFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Requisicao', 'mentor.gui.frame.contabilidadefinanceira.bloqueiorequisicao.BloqueioRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotitulos.BloqueioTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Transf Conta Valor', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotransfcontavalor.BloqueioTransfContaValorFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Email', 'mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Serial Sistema', 'mentor.gui.frame.ferramentas.ti.chavesistema.SerialSistemaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Bloqueio Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.BloqueioMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Mon Saude Dados Exame', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonSaudeDadosExameFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Bloqueio Cte Periodo', 'mentor.gui.frame.transportador.bloqueiocte.BloqueioCtePeriodoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'CTe Info', 'mentor.gui.frame.transportador.cte.CTeInfoFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Pis Cofins', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoPisCofinsFrame');

EXECUTE PROCEDURE seed_tela('Agronegócio', 'Receita Agronomica', 'mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Opcoes Contabeis', 'mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.OpcoesContabeisFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Atividade Ec Pis Cofins', 'mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.CodigoAtividadeEcPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Config Val Pedidos', 'mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.ConfigValPedidosFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Opcoes Faturamento Cliente', 'mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.OpcoesFaturamentoClienteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bombacombustivel.BombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Componente Frete', 'mentor.gui.frame.cadastros.transportes.componentefrete.ComponenteFreteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Recarga Cartao Vale Ped', 'mentor.gui.frame.cadastros.transportes.recargacartaovalepedagio.RecargaCartaoValePedFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Tipo Operacao', 'mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Autorizacao Debito', 'mentor.gui.frame.cnabnovo.autorizacaodebitoconta.RemessaCnabAutorizacaoDebitoFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Pagamento', 'mentor.gui.frame.cnabnovo.pagamento.RemessaCnabPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Contabil', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil.BloqueioLancamentoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Mov Bancario', 'mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.BloqueioMovBancarioFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Movimento Folha', 'mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.IntegracaoMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Meta Controle Cont', 'mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.MetaControleContFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Lancamento Gerencial', 'mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Reinf Codigo Atividade Econ', 'mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.ReinfCodigoAtividadeEconFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Ava Analista Rel Pessoa Contato', 'mentor.gui.frame.controleinterno.relpessoacontato.AvaAnalistaRelPessoaContatoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Suite Versao', 'mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Venda Servicos Touch', 'mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosTouchFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Scripts Versoes', 'mentor.gui.frame.controleinterno.versao.ScriptsVersoesFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Versao Mentor Controle', 'mentor.gui.frame.controleinterno.versao.VersaoMentorControleFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Condicoes Pagamento', 'mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal Icms', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo RPS', 'mentor.gui.frame.dadosbasicos.modelorps.ModeloRPSFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Natureza Operacao', 'mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Obs Faturamento', 'mentor.gui.frame.dadosbasicos.obsFaturamento.ObsFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Ticket Fiscal', 'mentor.gui.frame.dadosbasicos.opcoesticketfiscal.OpcoesTicketFiscalFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Parametrizacao Ctb Com Producao', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.ParametrizacaoCtbComProducaoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Parametrizacao Ctb Requisicao', 'mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.ParametrizacaoCtbRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Conversao Produtos', 'mentor.gui.frame.estoque.conversaoprodutos.ConversaoProdutosFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Implantacao Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Implanta Saldo', 'mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Param Centro Estoque', 'mentor.gui.frame.estoque.paramcentroestoque.ParamCentroEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Pre Apuracidade Est', 'mentor.gui.frame.estoque.preacuracidadeest.PreApuracidadeEstFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Requisicao', 'mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Requisicao', 'mentor.gui.frame.estoque.requisicao.RequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Transferencia Estoque', 'mentor.gui.frame.estoque.transferenciaestoque.TransferenciaEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Alteracao Estoque Terceiros', 'mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros.AlteracaoEstoqueTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Conferencia NF Terceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Apuracao Comissao Representante', 'mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Baixa Titulo', 'mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Cheque Proprio', 'mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Compensacao Cheque Terceiros', 'mentor.gui.frame.financeiro.compensacaochequeterceiros.CompensacaoChequeTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Liberacao Titulos', 'mentor.gui.frame.financeiro.liberacaotitulos.LiberacaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Contra Partida Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.ContraPartidaMovimentoBancarioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Movimento Bancario', 'mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Opcoes Financeiras', 'mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Log Titulos', 'mentor.gui.frame.financeiro.titulo.LogTitulosFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Servico RPS', 'mentor.gui.frame.fiscal.itemservicorps.ItemServicoRPSFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Cancelamento NFSe RPS', 'mentor.gui.frame.fiscal.nfeservico.CancelamentoNFSeRPSFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Tipo Pagamento NFE', 'mentor.gui.frame.fiscal.tipopagamentonfe.ItemTipoPagamentoNFEFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Tipo Pagamento NFE', 'mentor.gui.frame.fiscal.tipopagamentonfe.TipoPagamentoNFEFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Grupo Apuracao Locacao', 'mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Atualizacao Formulacoes Lin Prod', 'mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.AtualizacaoFormulacoesLinProdFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Packing Embalagem Producao OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.PackingEmbalagemProducaoOSFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Ativos', 'Diagnostico OSAtivo', 'mentor.gui.frame.manutencaoativos.diagnosticoosativo.DiagnosticoOSAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Fechamento Ordem Servico Simples', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoSimplesFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Opcoes Relacionamento', 'mentor.gui.frame.marketing.opcoesrelacionanmento.OpcoesRelacionamentoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Exclusao Nota Propria', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria.ExclusaoNotaPropriaFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Doc Fiscais Bem', 'mentor.gui.frame.patrimonio.bem.DocFiscaisBemFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Ciap Frame2', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Plano Conta Bem Depr', 'mentor.gui.frame.patrimonio.tipodepreciacao.PlanoContaBemDeprFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Opcoes PCP', 'mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador Salario', 'mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Conta Salario Colaborador', 'mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Empresa Financeiro', 'mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Opcoes Esocial', 'mentor.gui.frame.pessoas.empresa.OpcoesEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Lancamento Atestado', 'mentor.gui.frame.rh.atestado.LancamentoAtestadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Lotacao Tributaria', 'mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tabela Processos Esoc', 'mentor.gui.frame.rh.cadastroprocessojudicial.TabelaProcessosEsocFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Parametrizacao Eventos Admissao', 'mentor.gui.frame.rh.colaborador.ParametrizacaoEventosAdmissaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Cont Sindical', 'mentor.gui.frame.rh.contsindical.EsocContSindicalFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Plano Saude', 'mentor.gui.frame.rh.convenioplanosaude.CadastroPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Evento Consignado', 'mentor.gui.frame.rh.evento.CadastroEventoConsignadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Exclusao Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.ExclusaoEventosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Insercao Recibo', 'mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.EsocInsercaoReciboFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Fechamento Eventos Nao Periodicos', 'mentor.gui.frame.rh.eventosesocial.fechamentoeventosnaoperiodicos.FechamentoEventosNaoPeriodicosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Reabertura Eventos Nao Periodicos', 'mentor.gui.frame.rh.eventosesocial.reaberturaeventosnaoperiodicos.ReaberturaEventosNaoPeriodicosFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Solicitacao Pagamento Contigencia', 'mentor.gui.frame.rh.eventosesocial.solicitacaopagamentocontigencia.EsocSolicitacaoPagamentoContigenciaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Funcao', 'mentor.gui.frame.rh.funcao.FuncaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Arquivo Dirf', 'mentor.gui.frame.rh.geracaoarquivos.dirf.ArquivoDirfFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Integracao Financeiro Rh', 'mentor.gui.frame.rh.integracaofinanceirorh.IntegracaoFinanceiroRhFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Tipo Ocorrencia Ponto', 'mentor.gui.frame.rh.integracoes.planilhaponto.status.TipoOcorrenciaPontoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Manutencao Adiantamento Salario', 'mentor.gui.frame.rh.manutencaoaddsalario.ManutencaoAdiantamentoSalarioFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Beneficiario Plano Saude', 'mentor.gui.frame.rh.movimentofolha.BeneficiarioPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Recisao', 'mentor.gui.frame.rh.recisao.CadastroRecisaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Emissao Aviso Trabalhado', 'mentor.gui.frame.rh.recisao.EmissaoAvisoTrabalhadoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Verbas Rescisorias', 'mentor.gui.frame.rh.recisao.verbasrecisorias.VerbasRescisoriasFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Monitoramento Saude', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonitoramentoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Transferencia Colaborador', 'mentor.gui.frame.rh.transferenciacolaborador.TransferenciaColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Controle Entrega Nota Propria', 'mentor.gui.frame.vendas.controleentreganotapropria.ControleEntregaNotaPropriaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Opcoes Pedido Comercio', 'mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedidoComercioFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Previsao Vendas', 'mentor.gui.frame.vendas.previsaovendasprodutos.PrevisaoVendasFrame');

EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Geracao Arquivos BI', 'mentor.gui.frame.businessintelligence.geracaoarquivosbi.GeracaoArquivosBIFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Modelo Fiscal ICMSSTItem', 'mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.ModeloFiscalICMSSTItemFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'NFCe Modelo Fiscal', 'mentor.gui.frame.cadastros.nfce.modelonfce.NFCeModeloFiscalFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'NFCe Opcoes', 'mentor.gui.frame.cadastros.nfce.opcoesnfce.NFCeOpcoesFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Modelo Fiscal Cte', 'mentor.gui.frame.cadastros.transportes.modelofiscalcte.ModeloFiscalCteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Remetente Destinatario Frete', 'mentor.gui.frame.cadastros.transportes.remetentedestinatario.RemetenteDestinatarioFreteFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Transportador Agregado', 'mentor.gui.frame.cadastros.transportes.transportadoragregado.TransportadorAgregadoFrame');
EXECUTE PROCEDURE seed_tela('Checklist', 'Local Checkinout', 'mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame');
EXECUTE PROCEDURE seed_tela('CNAB', 'Remessa Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Opcoes Contabeis Baixa Tit', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.OpcoesContabeisBaixaTitFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Plano Conta Saldo', 'mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Cofins M605', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM605Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R1070', 'mentor.gui.frame.controladoria.gestaotributos.reinf.R1070Frame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Acesso Remoto', 'mentor.gui.frame.controleinterno.clientecontatosistemas.AcessoRemotoFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Fiscal', 'mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Opcoes Faturamento Transp', 'mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Especificacoes Item Com Prod', 'mentor.gui.frame.estoque.comunicadoproducao.EspecificacoesItemComProdFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Item Comunicado Producao', 'mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Liberacao Lotes Fab', 'mentor.gui.frame.estoque.liberacaolotesfab.LiberacaoLotesFabFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Transf Estoque PCPLin', 'mentor.gui.frame.estoque.transferenciaestoquepcplin.TransfEstoquePCPLinFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Lancamento Evento Cooperado', 'mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Evento Cooperado', 'Lote Lancamento Evento Cooperado', 'mentor.gui.frame.eventocooperado.LoteLancamentoEventoCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Boleto Titulo', 'mentor.gui.frame.financeiro.boletotitulo.BoletoTituloFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Bordero Titulos Cobranca', 'mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Conciliacao Bancaria', 'mentor.gui.frame.financeiro.conciliacaobancaria.ConciliacaoBancariaFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Fatura Titulos', 'mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Fecham Adiantamento Viagem', 'mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.FechamAdiantamentoViagemFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Grupo Fatura Titulos', 'mentor.gui.frame.financeiro.grupofaturatitulos.GrupoFaturaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Lancamento Comissao Representante', 'mentor.gui.frame.financeiro.lancamentocomissaorepresentante.LancamentoComissaoRepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Renegociacao Titulos', 'mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Geracao Titulos', 'mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Transferencia Conta Valor', 'mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Modelo Ficha Tecnica Item Contrato Locacao', 'mentor.gui.frame.locacao.contratolocacao.ModeloFichaTecnicaItemContratoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Nota Contrato Locacao', 'mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Controle Qual Lin Prod', 'mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.ControleQualLinProdFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Prospeccao Pessoas Evento', 'mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasEventoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Geracao Nfe Automatizada', 'mentor.gui.frame.mercado.gestaofaturamento.faturamento.geracaonfe.GeracaoNfeAutomatizadaFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Rota Cliente Pedido', 'mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.RotaClientePedidoFrame');
EXECUTE PROCEDURE seed_tela('NFC-e', 'Apuracao Titulos Cartao Deb Cred', 'mentor.gui.frame.nfce.apurcartaodebcred.ApuracaoTitulosCartaoDebCredFrame');
EXECUTE PROCEDURE seed_tela('Patrimônio', 'Bem Cadrastro Imp Nota Fiscal', 'mentor.gui.frame.patrimonio.bem.BemCadrastroImpNotaFiscalFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evt OSProd Simp Linha Prod', 'mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdSimpLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evt OSProd Simp Sob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.EvtOSProdSimpSobEncFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Modelo Ficha Tecnica', 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Modelo Ficha Tecnica Obj', 'mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Pre Evento Os Linha Producao', 'mentor.gui.frame.pcp.preeventooslinhaproducao.PreEventoOsLinhaProducaoFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Outro Devedor', 'mentor.gui.frame.pessoas.outrodevedor.OutroDevedorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Representante', 'mentor.gui.frame.pessoas.representante.RepresentanteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Transportador', 'mentor.gui.frame.pessoas.transportador.TransportadorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Fechamento Folha', 'mentor.gui.frame.rh.eventosesocial.fechamentofolha.EsocFechamentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Provisao Dec', 'mentor.gui.frame.rh.provisao.ProvisaoDecFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Provisao Ferias', 'mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Cadastro Equipamento Individual Epi', 'mentor.gui.frame.rh.sesmt.esoccadastroequipamentoindividualepi.EsocCadastroEquipamentoIndividualEpiFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Embalagem Expedicao', 'mentor.gui.frame.vendas.expedicao.EmbalagemExpedicaoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Expedicao', 'mentor.gui.frame.vendas.expedicao.ExpedicaoFrame');

EXECUTE PROCEDURE seed_tela('Pessoas', 'Pessoa', 'mentor.gui.frame.pessoas.pessoa.PessoaFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Cliente', 'mentor.gui.frame.pessoas.cliente.ClienteFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Fornecedor', 'mentor.gui.frame.pessoas.fornecedor.FornecedorFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Tomador Prestador RPS', 'mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Inf Adicional Pessoa', 'mentor.gui.frame.cadastros.pessoas.InfAdicionalPessoaFrame');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Observacao Dinamica', 'mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Impressao Etiquetas', 'mentor.gui.frame.ferramentas.impressaoetiquetas.ImpressaoEtiquetasFrame');
EXECUTE PROCEDURE seed_tela('Financeiro', 'Bordero Cheques Terceiros', 'mentor.gui.frame.financeiro.borderocheques.BorderoChequesTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Cliente Financeiro Contato Sistemas', 'mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.ClienteFinanceiroContatoSistemasFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Portal Noticias', 'mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasFrame');
EXECUTE PROCEDURE seed_tela('Business Intelligence', 'Exportar Importar BI', 'mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.PlayExportarImportarBIFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Geracao Arquivo Sped Contabil', 'mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.GeracaoArquivoSpedContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Encerramento Contabil', 'mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.EncerramentoContabilFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integracao Taxa Cambial', 'mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.IntegracaoTaxaCambialFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Requisicao', 'mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.IntegrandoRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Lancamento', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Lancamento Pis Cofins', 'mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Opcoes Contabeis Transp', 'mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp.OpcoesContabeisTranspFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Indice Gerencial', 'mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Gerencial', 'Meta Controle Gerencial', 'mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.MetaControleGerencialFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R1000', 'mentor.gui.frame.controladoria.gestaotributos.reinf.R1000Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R2060', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'R2099', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2099.R2099Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Reinf Aquisicao Producao Rural', 'mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.ReinfAquisicaoProducaoRuralFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Apuracao Icms', 'mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Distribuicao Sobra Cooperado', 'mentor.gui.frame.fiscal.distribuicaosobracooperado.DistribuicaoSobraCooperadoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Guia GNRE', 'mentor.gui.frame.fiscal.guiagnre.LoteGuiaGNREFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Livro Fiscal', 'mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Rps', 'mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Registro F150', 'mentor.gui.frame.fiscal.spedpiscofins.RegistroF150Frame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Sped Pis Cofins', 'mentor.gui.frame.fiscal.spedpiscofins.SpedPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Embalagem Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.EmbalagemProducaoFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Lote Embalagens Producao', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.LoteEmbalagensProducaoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Ativos', 'Apontamento Locacao Equipamento', 'mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.ApontamentoLocacaoEquipamentoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Autorizacao Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Fechamento Ordem Servico', 'mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame');
EXECUTE PROCEDURE seed_tela('Marketing', 'Prospeccao Pessoas', 'mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Ordem Servico Prod Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Subdivisao OSProd Linha Prod', 'mentor.gui.frame.pcp.ordemservicoprodlinhaprod.subdivisaoosprod.SubdivisaoOSProdLinhaProdFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Unidade Fat Forn', 'mentor.gui.frame.pessoas.fornecedor.UnidadeFatFornFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Abertura Periodo', 'mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Afastamento Colaborador', 'mentor.gui.frame.rh.afastamentocolaborador.CadastroAfastamentoColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Aquisicao Producao Rural', 'mentor.gui.frame.rh.aquisicaoprodrural.EsocAquisicaoProducaoRuralFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Apuracao Valor Decimo Terceiro', 'mentor.gui.frame.rh.calculodecimoterceiro.ApuracaoValorDecimoTerceiroFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Lote Eventos Esocial', 'mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Recibo RPA', 'mentor.gui.frame.rh.geracaoreciborpa.GeracaoReciboRPAFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Horario Trabalho', 'mentor.gui.frame.rh.horariotrabalho.HorarioTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoTitulosFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Leitura Ponto', 'mentor.gui.frame.rh.integracoes.leituraponto.LeituraPontoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Reducao Suspensao', 'mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.CadastroReducaoSuspensaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Item Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.ItemMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Saneamento Dados Colaborador', 'mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.SaneamentoDadosColaboradorFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Rateio Valores Pensao', 'mentor.gui.frame.rh.rateiovalorespensao.CadastroRateioValoresPensaoFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Cadastro Rateio Valor Plano Saude', 'mentor.gui.frame.rh.rateiovalorplanosaude.CadastroRateioValorPlanoSaudeFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Condicoes Ambientais Trabalho', 'mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondicoesAmbientaisTrabalhoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Geracao Faturamento', 'mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Fat RPSAux Imp', 'mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Faturamento CTe', 'mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Evento Encerramento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.EventoEncerramentoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Lote Evento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Geracao Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Opcoes Faturamento Manifesto Cte', 'mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesFaturamentoManifestoCteFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Pedidos Transportes', 'mentor.gui.frame.transportador.pedidostransportes.PedidosTransportesFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Baixa Titulo', 'mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.IntegrandoBaixaTituloFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Notas Fiscais Proprias', 'mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.IntegrandoNotasFiscaisPropriasFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Notas Fiscais Terceiros', 'mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.IntegrandoNotasFiscaisTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro L210', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroL210Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M300', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM300Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M305', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM305Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M310', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM310Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M350', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM350Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M355', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM355Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M360', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM360Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M410', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM410Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro M500', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM500Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N500', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN500Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N630', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN630Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N650', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN650Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Secf Registro N670', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroN670Frame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Sped Ecf', 'mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame');
EXECUTE PROCEDURE seed_tela('Controle Interno', 'Apuracao Vlr Cont Sistemas', 'mentor.gui.frame.controleinterno.apuracaovlrcontato.ApuracaoVlrContSistemasFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Grupo Doc Refenciados NFPropria', 'mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Sped Fiscal', 'mentor.gui.frame.fiscal.spedfiscal.SpedFiscalFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Ordem Servico Prod Sob Enc', 'mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Geracao Outros Titulos Folha', 'mentor.gui.frame.rh.integracoes.financeira.GeracaoOutrosTitulosFolhaFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Item Cotacao Compra', 'mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.ItemCotacaoCompraFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Financeira NFTerceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira.LiberacaoFinanceiraNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Fiscal NFTerceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame');
EXECUTE PROCEDURE seed_tela('Suprimentos', 'Liberacao Qualidade NFTeceiros', 'mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.LiberacaoQualidadeNFTeceirosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Cotacao Vendas', 'mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame');

EXECUTE PROCEDURE seed_tela('CNAB', 'Retorno Cnab Cobranca', 'mentor.gui.frame.cnabnovo.cobranca.RetornoCnabCobrancaFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao IRPJReal', 'mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj.ApuracaoIRPJRealFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Pis Cofins', 'mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame');
EXECUTE PROCEDURE seed_tela('Controladoria', 'Apuracao Simples Nacional Anexo', 'mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.ApuracaoSimplesNacionalAnexoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Lote Fabricacao', 'mentor.gui.frame.estoque.lotefabricacao.LoteFabricacaoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Devolucao Vendas Main', 'mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasMainFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Duplicata Transporte', 'mentor.gui.frame.fiscal.duplicatatransporte.DuplicataTransporteFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Item Duplicata Transporte', 'mentor.gui.frame.fiscal.duplicatatransporte.ItemDuplicataTransporteFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Apuracao Locacao', 'mentor.gui.frame.locacao.apuracaolocacao.ApuracaoLocacaoFrame');
EXECUTE PROCEDURE seed_tela('Locação', 'Apuracao Locacao Individual', 'mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Colaborador Sem Vinculo', 'mentor.gui.frame.pessoas.colaborador.ColaboradorSemVinculoFrame');
EXECUTE PROCEDURE seed_tela('Pessoas', 'Evento Colaborador', 'mentor.gui.frame.pessoas.colaborador.EventoColaboradorFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Analise Preco Venda Novo', 'mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Devolucao Pedido Comercio Main', 'mentor.gui.frame.vendas.devolucaopedidocomercio.DevolucaoPedidoComercioMainFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Manutencao Sit Item Pedido', 'mentor.gui.frame.vendas.manutencaosititempedido.ManutencaoSitItemPedidoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Geracao Titulo Pedido', 'mentor.gui.frame.vendas.pedido_1.GeracaoTituloPedidoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Fecham Pedido Comercio', 'mentor.gui.frame.vendas.pedidocomerciobalcao.FechamPedidoComercioFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Comercio2', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Comercio Alteracoes', 'mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercioAlteracoesFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pre Tabela Preco Base', 'mentor.gui.frame.vendas.pretabelaprecobase.PreTabelaPrecoBaseFrame');

EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Controle Caixa NFCe', 'mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.IntegrandoControleCaixaNFCeFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Integrando Custo Prod Vendido', 'mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.IntegrandoCustoProdVendidoFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Apuracidade Estoque', 'mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame');
EXECUTE PROCEDURE seed_tela('Estoque', 'Atendimento Pedido Almoxarifado', 'mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.AtendimentoPedidoAlmoxarifadoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Evt NFe Cancelamento', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Evt NFe Carta Correcao', 'mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Lote Eventos NFe', 'mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame');
EXECUTE PROCEDURE seed_tela('Manufatura', 'Embalagem Producao OS', 'mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.EmbalagemProducaoOSFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Consumo Ativo', 'mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame');
EXECUTE PROCEDURE seed_tela('Manutenção de Equipamentos', 'Geracao Ordem Servico Plano Manutencao', 'mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.GeracaoOrdemServicoPlanoManutencaoFrame');
EXECUTE PROCEDURE seed_tela('Mercado', 'Unificacao Pedido', 'mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.UnificacaoPedidoFrame');
EXECUTE PROCEDURE seed_tela('Fiscal', 'Cancelamento NFe', 'mentor.gui.frame.nfe.cancelamentonfe.CancelamentoNFeFrame');
EXECUTE PROCEDURE seed_tela('PCP', 'Evento Os Prod Sob Enc', 'mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Recisao Complementar', 'mentor.gui.frame.rh.recisao.RecisaoComplementarFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Liberacao Pedidos Nova', 'mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosNovaFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Lote Faturamento NFe', 'mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Manutencao Sit Pedidos', 'mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Pedido Otimizado', 'mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Saida Notas', 'mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame');
EXECUTE PROCEDURE seed_tela('Vendas', 'Tabela Preco Base', 'mentor.gui.frame.vendas.tabelaprecobase.TabelaPrecoBaseFrame');

DROP PROCEDURE seed_tela;
COMMIT;
