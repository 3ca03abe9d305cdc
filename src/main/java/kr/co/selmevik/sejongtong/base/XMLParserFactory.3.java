package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kr.co.selmevik.sejongtong.data.BannerData;
import kr.co.selmevik.sejongtong.data.CommentListData;
import kr.co.selmevik.sejongtong.data.HomeIconMenuData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.HomeLayoutDataList;
import kr.co.selmevik.sejongtong.data.MenuCategoryData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds data objects from DataSet-style XML, where rows sit under a NewDataSet root as Table,
 * Table1 or Table2 elements. All methods share one parser and one eventType, so calls on one
 * instance must not overlap.
 */
public class XMLParserFactory {

	/**
	 * -1 means no event has been read yet. It is neither START_TAG nor END_DOCUMENT, so the first
	 * pass of each loop just calls parser.next(). Every method sets it back to -1 before
	 * returning, so a later call on new input does not start at END_DOCUMENT and return empty.
	 */
	private int eventType = -1;
	private final XmlPullParser parser = factory.newPullParser();

	/**
	 * Reads the total count from the Table row and one comment per Table1 row. A row is kept only
	 * once its vcLastField tag is reached.
	 */
	private CommentListData parseGetBoardComments() throws XmlPullParserException, IOException {
		CommentListData data = new CommentListData();
		boolean isDataSetItem = false;
		boolean isCountEnd = false;
		CommentListData.CommentListItem commentsItem;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				// Rows are picked up only after the NewDataSet start tag has been seen. The flag
				// is never cleared during a call.
				if (isDataSetItem && (tag.equals("Table") || tag.equals("Table1"))) {
					if (tag.equals("Table")) {
						isCountEnd = false;

						// This loop ends only on TOTAL_CNT. Until then, every other tag is read
						// and dropped.
						while (!isCountEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("TOTAL_CNT")) {
									// parseInt throws NumberFormatException on empty or
									// non-numeric text. It is unchecked, so it leaves this method
									// even though only XML and IO exceptions are declared.
									data.setCount(Integer.parseInt(parser.nextText()));
									isCountEnd = true;
									// A zero count returns at once, without reading any Table1
									// rows. eventType is reset here as well, because the document
									// was not read to its end.
									if (data.getCount() == 0) {
										eventType = -1;
										return data;
									}

								} else {
									// nextText only accepts an element holding text alone. An
									// unknown child with nested elements makes it throw.
									parser.nextText();
								}
							}
						}

					} else if (tag.equals("Table1")) {
						// A new item for each Table1 row. Fields missing from the row keep
						// whatever the item starts with.
						commentsItem = data.new CommentListItem();

						isCountEnd = false;

						while (!isCountEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("iCommentsSeq")) {
									commentsItem.setCommentsSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iBoardMstSeq")) {
									commentsItem.setBoardMstSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iContentsSeq")) {
									commentsItem.setContentsSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iStep")) {
									commentsItem.setStep(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iLevel")) {
									commentsItem.setLevel(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcSnsProfileUrl")) {
									commentsItem.setSnsProfileUrl(parser.nextText());

								} else if (tag.equals("iWriterSeq")) {
									commentsItem.setWriterSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcWriterName")) {
									commentsItem.setWriterName(parser.nextText());

								} else if (tag.equals("txtCommentText")) {
									commentsItem.setCommentText(parser.nextText());

								} else if (tag.equals("vcWriterMail")) {
									commentsItem.setWriterMail(parser.nextText());

								} else if (tag.equals("dtRegDate")) {
									commentsItem.setRegDate(parser.nextText());

								} else if (tag.equals("dtModDate")) {
									commentsItem.setModDate(parser.nextText());

								} else if (tag.equals("vcLastField")) { // 데이터의 마지막...
									parser.nextText();
									// vcLastField is the only thing that closes a row. A row
									// without it is never added, and its loop does not end at the
									// row's end tag.
									data.arrayList.add(commentsItem);
									isCountEnd = true;

								} else {
									parser.nextText();
								}
							}
						}
					}
				}
			}

			// After an inner row loop this steps past the end tag of vcLastField. The next row's
			// start tag is then seen by the outer check.
			eventType = parser.next();
		}

		eventType = -1;

		return data;
	}

	/**
	 * Table rows become rolling banners and Table1 rows become list banners. Both are collected
	 * into one list in document order.
	 */
	private List<BannerData> parseGetMainBannerList() throws XmlPullParserException, IOException {
		List<BannerData> dataList = new ArrayList<BannerData>();
		BannerData bannerData;
		boolean isDataSetItem = false;
		boolean isBannerItemEnd = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				if (isDataSetItem && (tag.equals("Table") || tag.equals("Table1"))) {
					bannerData = new BannerData();

					if (tag.equals("Table")) {
						bannerData.setBannerTypeEnum(BannerData.BannerTypeEnum.HomeRollingBanner);

					} else if (tag.equals("Table1")) {
						bannerData.setBannerTypeEnum(BannerData.BannerTypeEnum.HomeListBanner);

					}

					isBannerItemEnd = false;

					// The first next() moves past the row's own start tag. The loop then reads its
					// children until vcLastField.
					while (!isBannerItemEnd) {
						eventType = parser.next();

						if (eventType == XmlPullParser.START_TAG) {
							tag = parser.getName();
							if (tag.equals("iBannerSeq")) {
								String str = parser.nextText();
								bannerData.setBannerSeq((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("cClubCode")) {
								bannerData.setClubCode(parser.nextText());

							} else if (tag.equals("cBannerType")) {
								bannerData.setBannerType(parser.nextText());

							} else if (tag.equals("vcBannerNm")) {
								bannerData.setBannerNm(parser.nextText());

							} else if (tag.equals("vcDescription1")) {
								bannerData.setDescription1(parser.nextText());

							} else if (tag.equals("vcDescription2")) {
								bannerData.setDescription2(parser.nextText());

							} else if (tag.equals("vcLinkUrl")) {
								bannerData.setLinkUrl(parser.nextText());

							} else if (tag.equals("cLinkUrlType")) {
								bannerData.setLinkUrlType(parser.nextText());

							} else if (tag.equals("iSortNo")) {
								String str = parser.nextText();
								bannerData.setSortNo((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("bUsedStatus")) {
								// Only "true" in any letter case gives true. For example, "1" or
								// "Y" gives false.
								bannerData.setUsedStatus(Boolean.parseBoolean(parser.nextText()));

							} else if (tag.equals("iImageSeq")) {
								String str = parser.nextText();
								bannerData.setSortNo((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("cImageType")) {
								bannerData.setImageType(parser.nextText());

							} else if (tag.equals("vcImageDir")) {
								bannerData.setImageDir(parser.nextText());

							} else if (tag.equals("vcImageFile")) {
								bannerData.setImageFile(parser.nextText());

							} else if (tag.equals("vcImageExt")) {
								bannerData.setImageExt(parser.nextText());

							} else if (tag.equals("iFileSize")) {
								String str = parser.nextText();
								bannerData.setFileSize((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("vcViewFile")) {
								bannerData.setViewFile(parser.nextText());

							} else if (tag.equals("vcThumbFile")) {
								bannerData.setThumbFile(parser.nextText());

							} else if (tag.equals("iImageWidth")) {
								String str = parser.nextText();
								bannerData.setImageWidth((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("iImageHeight")) {
								String str = parser.nextText();
								bannerData.setImageHeight((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("bUsedStatus1")) {
								bannerData.setUsedStatus1(Boolean.parseBoolean(parser.nextText()));

							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								isBannerItemEnd = true;
								dataList.add(bannerData);

							} else {
								parser.nextText();
							}
						}
					}
				}
			}

			eventType = parser.next();
		}

		eventType = -1;

		return dataList;
	}

	/**
	 * Only Table rows are read here. Rows named Table1 or Table2 are walked over by the outer
	 * loop, and their child tags are never matched.
	 */
	private List<MenuCategoryData> parseGetMainCategory() throws XmlPullParserException, IOException {
		List<MenuCategoryData> categoryList = new ArrayList<MenuCategoryData>();
		MenuCategoryData categoryData;
		boolean isDataSetItem = false;
		boolean isCategoryItemEnd = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				if (isDataSetItem && (tag.equals("Table"))) {
					categoryData = new MenuCategoryData();

					isCategoryItemEnd = false;

					while (!isCategoryItemEnd) {
						eventType = parser.next();

						if (eventType == XmlPullParser.START_TAG) {
							tag = parser.getName();
							if (tag.equals("cType")) {
								categoryData.setType(parser.nextText());

							} else if (tag.equals("vcCategoryName")) {
								categoryData.setCategoryName(parser.nextText());

							} else if (tag.equals("cLoginYN")) {
								categoryData.setLoginYN(parser.nextText());

							} else if (tag.equals("cChargeYN")) {
								categoryData.setChargeYN(parser.nextText());

							} else if (tag.equals("vcRole")) {
								categoryData.setRole(parser.nextText());

							} else if (tag.equals("vcLastField")) {
								// This branch does not read vcLastField's text. The outer next()
								// then steps from its start tag to the text or end tag, which no
								// check matches.
								isCategoryItemEnd = true;
								categoryList.add(categoryData);

							} else {
								parser.nextText();
							}
						}
					}
				}
			}

			eventType = parser.next();
		}

		eventType = -1;

		return categoryList;
	}

	/**
	 * Table1 rows become layout entries and Table2 rows become icon menu entries. Both go into the
	 * same result object, and a plain Table row is skipped.
	 */
	private HomeLayoutDataList parseGetMainContentsAndIconMenuList() throws XmlPullParserException, IOException {
		HomeLayoutDataList dataList = new HomeLayoutDataList();
		boolean isDataSetItem = false;
		boolean isLayoutItemEnd = false;
		boolean isIconMenuItemEnd = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				if (isDataSetItem) {
					if (tag.equals("Table1")) {
						HomeLayoutData layoutData = new HomeLayoutData();
						isLayoutItemEnd = false;

						while (!isLayoutItemEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("cType")) {
									layoutData.setType(parser.nextText());

								} else if (tag.equals("vcTitle")) {
									layoutData.setTitle(parser.nextText());

								} else if (tag.equals("vcTitle6")) {
									layoutData.setTitle6(parser.nextText());

								} else if (tag.equals("vcSubTitle")) {
									layoutData.setSubTitle(parser.nextText());

								} else if (tag.equals("bMoreYN")) {
									// parseBoolean turns "True" into true but "Y" into false. A
									// value named like a Y/N flag must therefore arrive as the
									// text true or false.
									layoutData.setMoreYN(Boolean.parseBoolean(parser.nextText()));

								} else if (tag.equals("vcLinkUrl")) {
									layoutData.setLinkUrl(parser.nextText());

								} else if (tag.equals("cLinkUrlType")) {
									layoutData.setLinkUrlType(parser.nextText());

								} else if (tag.equals("bRandomYN")) {
									layoutData.setRandomYN(Boolean.parseBoolean(parser.nextText()));

								} else if (tag.equals("vcGroupNm1")) {
									layoutData.setGroupNm1(parser.nextText());

								} else if (tag.equals("vcGroupNm2")) {
									layoutData.setGroupNm2(parser.nextText());

								} else if (tag.equals("vcPhoto1")) {
									layoutData.setPhoto1(parser.nextText());

								} else if (tag.equals("vcTitle1")) {
									layoutData.setTitle1(parser.nextText());

								} else if (tag.equals("vcSubTitle1")) {
									layoutData.setSubTitle1(parser.nextText());

								} else if (tag.equals("vcDesc1")) {
									layoutData.setDesc1(parser.nextText());

								} else if (tag.equals("vcLinkUrl1")) {
									layoutData.setLinkUrl1(parser.nextText());

								} else if (tag.equals("cLinkUrlType1")) {
									layoutData.setLinkUrlType1(parser.nextText());

								} else if (tag.equals("vcPhoto2")) {
									layoutData.setPhoto2(parser.nextText());

								} else if (tag.equals("vcTitle2")) {
									layoutData.setTitle2(parser.nextText());

								} else if (tag.equals("vcSubTitle2")) {
									layoutData.setSubTitle2(parser.nextText());

								} else if (tag.equals("vcDesc2")) {
									layoutData.setDesc2(parser.nextText());

								} else if (tag.equals("vcLinkUrl2")) {
									layoutData.setLinkUrl2(parser.nextText());

								} else if (tag.equals("cLinkUrlType2")) {
									layoutData.setLinkUrlType2(parser.nextText());

								} else if (tag.equals("vcPhoto3")) {
									layoutData.setPhoto3(parser.nextText());

								} else if (tag.equals("vcTitle3")) {
									layoutData.setTitle3(parser.nextText());

								} else if (tag.equals("vcSubTitle3")) {
									layoutData.setSubTitle3(parser.nextText());

								} else if (tag.equals("vcDesc3")) {
									layoutData.setDesc3(parser.nextText());

								} else if (tag.equals("vcLinkUrl3")) {
									layoutData.setLinkUrl3(parser.nextText());

								} else if (tag.equals("cLinkUrlType3")) {
									layoutData.setLinkUrlType3(parser.nextText());

								} else if (tag.equals("vcPhoto4")) {
									layoutData.setPhoto4(parser.nextText());

								} else if (tag.equals("vcTitle4")) {
									layoutData.setTitle4(parser.nextText());

								} else if (tag.equals("vcSubTitle4")) {
									layoutData.setSubTitle4(parser.nextText());

								} else if (tag.equals("vcDesc4")) {
									layoutData.setDesc4(parser.nextText());

								} else if (tag.equals("vcLinkUrl4")) {
									layoutData.setLinkUrl4(parser.nextText());

								} else if (tag.equals("cLinkUrlType4")) {
									layoutData.setLinkUrlType4(parser.nextText());

								} else if (tag.equals("vcPhoto5")) {
									layoutData.setPhoto5(parser.nextText());

								} else if (tag.equals("vcTitle5")) {
									layoutData.setTitle5(parser.nextText());

								} else if (tag.equals("vcSubTitle5")) {
									layoutData.setSubTitle5(parser.nextText());

								} else if (tag.equals("vcDesc5")) {
									layoutData.setDesc5(parser.nextText());

								} else if (tag.equals("vcLinkUrl5")) {
									layoutData.setLinkUrl5(parser.nextText());

								} else if (tag.equals("cLinkUrlType5")) {
									layoutData.setLinkUrlType5(parser.nextText());

								} else if (tag.equals("vcLastField")) {
									isLayoutItemEnd = true;
									parser.nextText();
									dataList.arrayLayoutList.add(layoutData);

								} else {
									parser.nextText();
								}
							}
						}

					} else if (tag.equals("Table2")) {
						HomeIconMenuData iconMenuData = new HomeIconMenuData();

						isIconMenuItemEnd = false;

						while (!isIconMenuItemEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("iIconMenuSeq")) {
									// Every numeric icon field uses parseInt without a fallback.
									// An empty element aborts the whole parse with
									// NumberFormatException.
									iconMenuData.setIconMenuSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iViewPos")) {
									iconMenuData.setViewPos(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iLineMaxIconCnt")) {
									iconMenuData.setLineMaxIconCnt(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcPhoto")) {
									iconMenuData.setPhoto(parser.nextText());

								} else if (tag.equals("iImageWidth")) {
									iconMenuData.setImageWidth(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iImageHeight")) {
									iconMenuData.setImageHeight(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcLinkUrl")) {
									iconMenuData.setLinkUrl(parser.nextText());

								} else if (tag.equals("cLinkUrlType")) {
									iconMenuData.setLinkUrlType(parser.nextText());

								} else if (tag.equals("vcLastField")) {
									isIconMenuItemEnd = true;
									parser.nextText();
									dataList.arrayIconMenuList.add(iconMenuData);

								} else {
									parser.nextText();
								}
							}
						}
					}
				}
			}

			eventType = parser.next();
		}

		// The reset runs only on a normal return. If an exception is thrown, eventType keeps its
		// last value into the next call.
		eventType = -1;

		return dataList;
	}
}
